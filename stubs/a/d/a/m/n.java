// Stand-in for com.bumptech.glide.load.Option (obfuscated a.d.a.m.n): a key for request options.
package a.d.a.m;

public class n<T> {
}
