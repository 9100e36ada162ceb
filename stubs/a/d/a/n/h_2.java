// Stand-in for com.bumptech.glide.manager.Lifecycle (obfuscated a.d.a.n.h_2): only passed to the
// request manager.
package a.d.a.n;

public interface h_2 {
}
