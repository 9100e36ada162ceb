/*
 * Request manager subclass of i_2 whose l creates AppRequestBuilder instances for a given resource
 * class. n and m cast their builders to AppRequestBuilder. loadUrl takes the builder from n, sets
 * its model through H and returns it, and loadDrawable makes the same call.
 */
package app.images;

import a.d.a.h_2;
import a.d.a.i_2;
import a.d.a.n.m;
import a.d.a.q.e_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class AppRequestManager extends i_2 {
    @Override
    public h_2 l(Class resourceClass) {
        return new AppRequestBuilder<>(c_4, this, resourceClass, d);
    }

    @Override
    public h_2 n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public AppRequestBuilder<Bitmap> m() {
        // Builds a Bitmap builder through l and applies the static options i_2.n to it.
        return (AppRequestBuilder) l(Bitmap.class).A_2(i_2.n);
    }

    public AppRequestBuilder<Drawable> loadUrl(String url) {
        h_2 builder = n();
        builder.H(url);
        return (AppRequestBuilder) builder;
    }

    public AppRequestBuilder<Drawable> loadDrawable(String url) {
        return loadUrl(url);
    }

    public AppRequestManager(a.d.a.c_2 glide, a.d.a.n.h_2 lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void r(e_2 options) {
        // Wrap plain options into the app's own options type
        super.r(!(options instanceof AppRequestOptions) ? new AppRequestOptions().applyOptions(options) : options);
    }
}
