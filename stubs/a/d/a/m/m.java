// Stand-in for com.bumptech.glide.load.Key (obfuscated a.d.a.m.m): a request signature.
package a.d.a.m;

public interface m {
}
