/*
 * Request builder subclass of h_2 whose methods return AppRequestBuilder, so chained calls stay on
 * this type. Most overrides call the superclass and cast the result back. G, H and loadUrl instead
 * store the model in field H and set K to true themselves, and z adds listeners to list I.
 * AppRequestManager creates these builders in its l method.
 */
package app.images;

import a.d.a.f_2;
import a.d.a.h_2;
import a.d.a.i_2;
import a.d.a.m.m;
import a.d.a.m.n;
import a.d.a.m.s;
import a.d.a.m.u.k_2;
import a.d.a.m.w.c.j_2;
import a.d.a.m.w.c.l;
import a.d.a.m.w.c.q;
import a.d.a.q.d_2;

import android.content.Context;

import java.util.ArrayList;

public class AppRequestBuilder<TranscodeType> extends h_2<TranscodeType> implements Cloneable {
    @Override
    public h_2 A_2(a.d.a.q.a_2 options) {
        return (AppRequestBuilder) super.A_2(options);
    }

    @Override
    public h_2 G(Object model) {
        H = model;
        K = true;
        return this;
    }

    @Override
    public h_2 H(String model) {
        H = model;
        K = true;
        return this;
    }

    public AppRequestBuilder<TranscodeType> centerCrop() {
        // w receives l.b and a new j_2, and flag A is set on what it returns; the cast throws
        // ClassCastException unless w returns an AppRequestBuilder. fitCenter repeats these steps
        // with l.a_5 and q.
        a.d.a.q.a_2 options = w(l.b, new j_2());
        options.A = true;
        return (AppRequestBuilder) options;
    }

    public AppRequestBuilder<TranscodeType> fitCenter() {
        a.d.a.q.a_2 options = w(l.a_5, new q());
        options.A = true;
        return (AppRequestBuilder) options;
    }

    public a.d.a.q.a_2 transform(s transformation, boolean required) {
        return v(transformation, required);
    }

    public void into(android.widget.ImageView view) {
        F(view);
    }

    public AppRequestBuilder<TranscodeType> loadUrl(String url) {
        H = url;
        K = true;
        return this;
    }

    @Override
    public a.d.a.q.a_2 a(a.d.a.q.a_2 options) {
        // a forwards to super.A_2 rather than super.a, so a, A_2 and applyOptions all end in the
        // same superclass call.
        return (AppRequestBuilder) super.A_2(options);
    }

    @Override
    public a.d.a.q.a_2 d(Class resourceClass) {
        return (AppRequestBuilder) super.d(resourceClass);
    }

    @Override
    public a.d.a.q.a_2 e(k_2 strategy) {
        return (AppRequestBuilder) super.e(strategy);
    }

    @Override
    public a.d.a.q.a_2 g(l strategy) {
        return (AppRequestBuilder) super.g(strategy);
    }

    @Override
    public a.d.a.q.a_2 k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public a.d.a.q.a_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public a.d.a.q.a_2 m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public a.d.a.q.a_2 o(int width, int height) {
        return (AppRequestBuilder) super.o(width, height);
    }

    @Override
    public a.d.a.q.a_2 p(f_2 priority) {
        return (AppRequestBuilder) super.p(priority);
    }

    @Override
    public a.d.a.q.a_2 r(n option, Object value) {
        return (AppRequestBuilder) super.r(option, value);
    }

    @Override
    public a.d.a.q.a_2 s(m key) {
        return (AppRequestBuilder) super.s(key);
    }

    @Override
    public a.d.a.q.a_2 t(boolean skip) {
        return (AppRequestBuilder) super.t(skip);
    }

    @Override
    public a.d.a.q.a_2 u(s transformation) {
        // Calls v with required set to true, the same call transform makes when passed true.
        return (AppRequestBuilder) v(transformation, true);
    }

    @Override
    public a.d.a.q.a_2 y(boolean flag) {
        return (AppRequestBuilder) super.y(flag);
    }

    @Override
    public h_2 z(d_2 listener) {
        if (listener != null) {
            // The list is created on the first non-null listener; null listeners are ignored and
            // this builder is returned either way.
            if (I == null) {
                I = new ArrayList<>();
            }
            I.add(listener);
        }
        return this;
    }

    public AppRequestBuilder(a.d.a.c_2 glide, i_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public AppRequestBuilder<TranscodeType> applyOptions(a.d.a.q.a_2<?> options) {
        return (AppRequestBuilder) super.A_2(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> c_5() {
        return (AppRequestBuilder) super.c_5();
    }

    @Override
    public Object clone() {
        // Goes through c_5, so a clone comes from the superclass copy cast to AppRequestBuilder.
        return c_5();
    }
}
