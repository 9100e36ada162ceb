// Stand-in for com.bumptech.glide.request.RequestListener (obfuscated a.d.a.q.d_2): told of each
// result; returning true means the listener handled it and the target is left alone.
package a.d.a.q;

public interface d_2 {
    boolean onLoadFailed(Exception e, Object model);

    boolean onResourceReady(Object resource, Object model);
}
