// Stand-in for MPAndroidChart's BarLineChartBase / Chart: a View that keeps the data, axes, legend,
// description, no-data text and visible range the code gives, draws axes, labels (through the axis
// formatters) and the data plainly on a Canvas, scrolls the visible x range by dragging, and on a tap
// highlights the nearest entry and draws the marker there. Obfuscated members: j notifyDataSetChanged,
// h clear, f(ms, ms) animateXY (drawn at once).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import a.g.a.a.d.a_2;
import a.g.a.a.d.b_2;
import a.g.a.a.d.i_2;
import a.g.a.a.d.j_2;
import a.g.a.a.e.f_2;
import a.g.a.a.e.h_2;
import a.g.a.a.g.c_2;

public abstract class BarLineChartBase extends View {
    protected h_2<?> data;
    private final i_2 xAxis = new i_2();
    private final j_2 axisLeft = new j_2(), axisRight = new j_2();
    private final b_2 legend = new b_2(), description = new b_2();
    private String noDataText = "No chart data available.";
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawGridBackground, scaleEnabled = true, doubleTapToZoom = true, autoScaleMinMax;
    private float visibleMin, visibleMax = Float.MAX_VALUE, first;
    private a.g.a.a.d.h_2 marker;
    private a.g.a.a.e.j_2 highlighted;
    private float downX, lastX;
    /** The plot area and the value window of the last draw. */
    protected float left, top, right, bottom, xStart, xSpan, yMin, yMax;
    /** The smallest and largest x the entries hold: the axis asks for labels only between them. */
    private float xMin, xMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(sp(12));
    }

    public void setData(h_2<?> data) {
        this.data = data;
        highlighted = null;
        j();
    }

    public h_2<?> getData() {
        return data;
    }

    public void h() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public void j() {
        float[] b = data == null ? null : bounds();
        first = b == null ? 0 : b[0];
        invalidate();
    }

    public void f(int durationX, int durationY) {
        invalidate();
    }

    public i_2 getXAxis() {
        return xAxis;
    }

    public j_2 getAxisLeft() {
        return axisLeft;
    }

    public j_2 getAxisRight() {
        return axisRight;
    }

    public b_2 getLegend() {
        return legend;
    }

    public b_2 getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataPaint.setTypeface(typeface);
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleMin = range;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleMax = range;
    }

    public void setMarkerView(a.g.a.a.d.h_2 marker) {
        this.marker = marker;
    }

    public a.g.a.a.d.h_2 getMarker() {
        return marker;
    }

    /** min x, max x, min y, max y over all entries, or null without entries. */
    private float[] bounds() {
        float[] b = null;
        for (Object set : data.getDataSets()) {
            for (a.g.a.a.e.j_2 e : ((f_2<?>) set).getEntries()) {
                if (b == null) {
                    b = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                }
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        return b;
    }

    protected float px(float x) {
        return left + (x - xStart) / xSpan * (right - left);
    }

    protected float py(float y) {
        return bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    protected float sp(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    /** Draws the entries of the data sets inside the plot area. */
    protected abstract void drawData(Canvas canvas);

    /** Sets the plot area and the value window for the current size and data; false without entries. */
    private boolean frame() {
        float[] b = data == null ? null : bounds();
        if (b == null) {
            return false;
        }
        float dp = getResources().getDisplayMetrics().density;
        left = (axisLeft.a_5 && axisLeft.s ? 36 : 8) * dp;
        right = getWidth() - (axisRight.a_5 && axisRight.s ? 36 : 8) * dp;
        top = 16 * dp;
        bottom = getHeight() - 24 * dp;
        xSpan = Math.max(Math.min(b[1] - b[0] + 1, visibleMax), Math.min(visibleMin, visibleMax));
        first = Math.max(b[0], Math.min(first, b[1] + 1 - xSpan));
        xStart = first - 0.5f;
        xMin = b[0];
        xMax = b[1];
        yMin = Float.isNaN(axisLeft.minimum) ? Math.min(0, b[2]) : axisLeft.minimum;
        yMax = Math.max(b[3] * 1.1f, yMin + 1);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!frame()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        textPaint.setTextSize(sp(10));
        drawYAxis(canvas, axisLeft, left, Paint.Align.RIGHT, -4 * dp);
        drawYAxis(canvas, axisRight, right, Paint.Align.LEFT, 4 * dp);
        if (xAxis.a_5) {
            float y = xAxis.G == i_2.a_2.TOP ? top : bottom;
            textPaint.setColor(xAxis.e);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (float x = (float) Math.ceil(xStart); x <= xStart + xSpan; x += Math.max(1, xAxis.granularity)) {
                line(canvas, xAxis.r, xAxis.g, 1, px(x), top, px(x), bottom);
                if (xAxis.s && x >= xMin && x <= xMax) {
                    canvas.drawText(xAxis.f.a(x, xAxis), px(x), y == top ? top - 4 * dp : bottom + sp(12), textPaint);
                }
            }
            line(canvas, xAxis.t, xAxis.i, xAxis.lineWidth * dp, left, y, right, y);
        }
        int saved = canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        drawData(canvas);
        canvas.restoreToCount(saved);
        if (highlighted != null && marker != null) {
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    private void drawYAxis(Canvas canvas, j_2 axis, float x, Paint.Align align, float shift) {
        if (!axis.a_5) {
            return;
        }
        textPaint.setColor(axis.e);
        textPaint.setTextAlign(align);
        for (int i = 0; i <= 4; i++) {
            float value = yMin + i * (yMax - yMin) / 4;
            if (axis.q) {
                value = Math.round(value / axis.granularity) * axis.granularity;
            }
            line(canvas, axis.r, axis.g, 1, left, py(value), right, py(value));
            if (axis.s) {
                canvas.drawText(axis.f.a(value, axis), x + shift, py(value), textPaint);
            }
        }
        line(canvas, axis.t, axis.i, axis.lineWidth * getResources().getDisplayMetrics().density, x, top, x, bottom);
    }

    private void line(Canvas canvas, boolean draw, int color, float width, float x1, float y1, float x2, float y2) {
        if (draw) {
            paint.setColor(color);
            paint.setStrokeWidth(width);
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
    }

    /** Value text settings of the data for the labels drawn at the entries. */
    protected void valueText() {
        textPaint.setTextSize(sp(data.textSize));
        textPaint.setTypeface(data.typeface);
        textPaint.setColor(data.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!frame() || right <= left) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                first -= (event.getX() - lastX) / (right - left) * xSpan;
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    highlight(xStart + (event.getX() - left) / (right - left) * xSpan);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /** Highlights the entry nearest to x (a second tap on it removes the highlight) and fills the marker. */
    private void highlight(float x) {
        a.g.a.a.e.j_2 nearest = null;
        for (Object set : data.getDataSets()) {
            for (a.g.a.a.e.j_2 e : ((f_2<?>) set).getEntries()) {
                if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                    nearest = e;
                }
            }
        }
        highlighted = nearest == highlighted ? null : nearest;
        if (highlighted != null && marker != null) {
            marker.a(highlighted, new c_2(highlighted.getX(), highlighted.getY()));
        }
        invalidate();
    }
}
