// Stand-in for com.bumptech.glide.RequestManager (obfuscated a.d.a.i_2): l = as(Class), n() = asDrawable,
// m() = asBitmap, u = load(String), r = setRequestOptions (the options every new request starts from).
// Fields: c_4 the Glide, d the context, static n the bitmap decode options.
package a.d.a;

import a.d.a.q.e_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class i_2 {
    public static final e_2 n = (e_2) new e_2().d(Bitmap.class).j();

    public final c_2 c_4;
    public final Context d;
    public e_2 requestOptions;

    public i_2(c_2 glide, a.d.a.n.h_2 lifecycle, a.d.a.n.m treeNode, Context context) {
        this.c_4 = glide;
        this.d = context;
    }

    public h_2 l(Class resourceClass) {
        return new h_2<>(c_4, this, resourceClass, d);
    }

    public h_2 n() {
        return l(Drawable.class);
    }

    public h_2 m() {
        return l(Bitmap.class).A_2(n);
    }

    public h_2 u(String model) {
        return n().H(model);
    }

    public void r(e_2 options) {
        requestOptions = (e_2) options.c_5();
    }
}
