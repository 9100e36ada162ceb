// Stand-in for com.bumptech.glide.Priority (obfuscated a.d.a.f_2): only passed through request options.
package a.d.a;

public class f_2 {
}
