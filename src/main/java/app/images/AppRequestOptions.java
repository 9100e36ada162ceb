/*
 * Options subclass of e_2 whose overrides call the superclass and cast the result to
 * AppRequestOptions, so chained calls stay on this type. AppRequestManager.r uses applyOptions to
 * carry plain options over into a new instance before passing them on.
 */
package app.images;

import a.d.a.f_2;
import a.d.a.m.m;
import a.d.a.m.n;
import a.d.a.m.s;
import a.d.a.m.u.k_2;
import a.d.a.m.w.c.l;
import a.d.a.q.e_2;

public final class AppRequestOptions extends e_2 implements Cloneable {
    @Override
    public a.d.a.q.a_2 a(a.d.a.q.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public a.d.a.q.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public a.d.a.q.a_2 c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        // clone goes through the superclass c_5 rather than Object.clone, so copying follows the
        // same path as c_5.
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public a.d.a.q.a_2 d(Class resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    public a.d.a.q.a_2 e(k_2 strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    @Override
    public a.d.a.q.a_2 g(l strategy) {
        return (AppRequestOptions) super.g(strategy);
    }

    @Override
    public a.d.a.q.a_2 j() {
        // j does not delegate: it sets flag v on this same instance and returns it.
        v = true;
        return this;
    }

    @Override
    public a.d.a.q.a_2 o(int width, int height) {
        return (AppRequestOptions) super.o(width, height);
    }

    @Override
    public a.d.a.q.a_2 p(f_2 priority) {
        return (AppRequestOptions) super.p(priority);
    }

    @Override
    public a.d.a.q.a_2 r(n option, Object value) {
        return (AppRequestOptions) super.r(option, value);
    }

    @Override
    public a.d.a.q.a_2 s(m key) {
        return (AppRequestOptions) super.s(key);
    }

    @Override
    public a.d.a.q.a_2 t(boolean skip) {
        return (AppRequestOptions) super.t(skip);
    }

    @Override
    public a.d.a.q.a_2 u(s transformation) {
        // Calls v with required set to true instead of the superclass u.
        return (AppRequestOptions) v(transformation, true);
    }

    @Override
    public a.d.a.q.a_2 y(boolean flag) {
        return (AppRequestOptions) super.y(flag);
    }

    public AppRequestOptions applyOptions(a.d.a.q.a_2<?> options) {
        // Hands the given options to super.a and returns the result cast back, so callers get an
        // AppRequestOptions.
        return (AppRequestOptions) super.a(options);
    }
}
