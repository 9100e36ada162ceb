// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (obfuscated a.d.a.m.u.k_2): this
// loader keeps no disk cache, so the strategy is only carried in the options.
package a.d.a.m.u;

public class k_2 {
}
