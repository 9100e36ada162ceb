// Stand-in for MPAndroidChart's MarkerView (obfuscated a.g.a.a.d.h_2): a layout the chart draws at the
// tapped point. a = refreshContent (subclasses fill their texts, then this measures the view).
package a.g.a.a.d;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import a.g.a.a.e.j_2;
import a.g.a.a.g.c_2;
import a.g.a.a.k.e_2;

public class h_2 extends RelativeLayout {
    public h_2(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void a(j_2 entry, c_2 highlight) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public e_2 getOffset() {
        return new e_2(0, 0);
    }

    /** Draws the marker with its offset from the point (x, y), kept inside the canvas. */
    public void draw(Canvas canvas, float x, float y) {
        e_2 offset = getOffset();
        float left = Math.max(0, Math.min(x + offset.x, canvas.getWidth() - getWidth()));
        float top = Math.max(0, Math.min(y + offset.y, canvas.getHeight() - getHeight()));
        int saved = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
