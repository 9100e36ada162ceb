// Stand-in for com.bumptech.glide.request.target.CustomTarget (obfuscated a.d.a.q.h.g_2): receives the
// loaded resource on the main thread through c = onResourceReady.
package a.d.a.q.h;

import a.d.a.q.i.b_2;

public abstract class g_2 {
    public abstract void c(Object resource, b_2 transition);
}
