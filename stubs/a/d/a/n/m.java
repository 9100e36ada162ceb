// Stand-in for com.bumptech.glide.manager.RequestManagerTreeNode (obfuscated a.d.a.n.m): only passed
// to the request manager.
package a.d.a.n;

public interface m {
}
