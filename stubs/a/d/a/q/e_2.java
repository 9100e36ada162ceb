// Stand-in for com.bumptech.glide.request.RequestOptions (obfuscated a.d.a.q.e_2): z = bitmapTransform.
package a.d.a.q;

import a.d.a.m.s;

public class e_2 extends a_2<e_2> {
    public static e_2 z(s transformation) {
        e_2 options = new e_2();
        options.v(transformation, true);
        return options;
    }
}
