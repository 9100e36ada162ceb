// Stand-in for com.bumptech.glide.request.BaseRequestOptions (obfuscated a.d.a.q.a_2): options are kept
// plainly; the loader uses the scale step (centerCrop/fitCenter), the other transformations and the
// override size. Members: a apply, b autoClone, c_5 clone, d decode, e diskCacheStrategy, g downsample,
// j lock, k/l/m optional centerCrop/fitCenter/circleCrop, o override, p priority,
// r set, s signature, t skipMemoryCache, u transform, v transform(t, required), w downsample+transform,
// y useAnimationPool. Fields: A transformation required, v locked.
package a.d.a.q;

import a.d.a.f_2;
import a.d.a.m.m;
import a.d.a.m.n;
import a.d.a.m.s;
import a.d.a.m.u.k_2;
import a.d.a.m.w.c.j_2;
import a.d.a.m.w.c.l;
import a.d.a.m.w.c.q;
import a.d.a.m.w.c.y;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2<T> implements Cloneable {
    public boolean A;
    public boolean v;
    public s scale;
    public List<s> transforms = new ArrayList<>();
    public l downsample;
    public int overrideWidth;
    public int overrideHeight;
    public Class<?> decodeClass;
    public k_2 diskCacheStrategy;
    public f_2 priority;
    public m signature;
    public boolean skipMemoryCache;
    public boolean useAnimationPool;
    public Map<n, Object> options = new HashMap<>();

    public a_2 a(a_2 other) {
        if (other.scale != null) {
            scale = other.scale;
        }
        transforms.addAll(other.transforms);
        A |= other.A;
        if (other.downsample != null) downsample = other.downsample;
        if (other.overrideWidth > 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        if (other.decodeClass != null) decodeClass = other.decodeClass;
        if (other.diskCacheStrategy != null) diskCacheStrategy = other.diskCacheStrategy;
        if (other.priority != null) priority = other.priority;
        if (other.signature != null) signature = other.signature;
        skipMemoryCache |= other.skipMemoryCache;
        useAnimationPool |= other.useAnimationPool;
        options.putAll(other.options);
        return this;
    }

    public a_2 b() {
        return this;
    }

    public a_2 c_5() {
        try {
            a_2 copy = (a_2) super.clone();
            copy.transforms = new ArrayList<>(transforms);
            copy.options = new HashMap<>(options);
            copy.v = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public a_2 d(Class resourceClass) {
        decodeClass = resourceClass;
        return this;
    }

    public a_2 e(k_2 strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public a_2 g(l strategy) {
        downsample = strategy;
        return this;
    }

    public a_2 j() {
        v = true;
        return this;
    }

    public a_2 k() {
        return w(l.b, new j_2());
    }

    public a_2 l() {
        return w(l.a_5, new q());
    }

    public a_2 m() {
        return v(new y(Integer.MAX_VALUE / 2), false);
    }

    public a_2 o(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public a_2 p(f_2 priority) {
        this.priority = priority;
        return this;
    }

    public a_2 r(n option, Object value) {
        options.put(option, value);
        return this;
    }

    public a_2 s(m key) {
        signature = key;
        return this;
    }

    public a_2 t(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public a_2 u(s transformation) {
        return v(transformation, true);
    }

    public a_2 v(s transformation, boolean required) {
        transforms.add(transformation);
        A |= required;
        return this;
    }

    public a_2 w(l strategy, s transformation) {
        downsample = strategy;
        scale = transformation;
        return this;
    }

    public a_2 y(boolean flag) {
        useAnimationPool = flag;
        return this;
    }
}
