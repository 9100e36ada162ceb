// Stand-in for MPAndroidChart's BarChart: draws each BarData entry as a bar of the data's bar width,
// with its label (the data's formatter, getBarLabel) above or inside the bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import a.g.a.a.e.a_2;
import a.g.a.a.e.c_2;
import a.g.a.a.e.f_2;
import a.g.a.a.e.j_2;

public class BarChart extends BarLineChartBase {
    private boolean drawValueAboveBar = true, fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = (data instanceof a_2 ? ((a_2) data).j : 0.85f) / 2;
        valueText();
        paint.setStyle(Paint.Style.FILL);
        for (Object set : data.getDataSets()) {
            paint.setColor(((f_2<?>) set).getColor());
            for (j_2 e : ((f_2<?>) set).getEntries()) {
                float top = py(e.getY()), base = py(Math.max(yMin, 0));
                canvas.drawRect(px(e.getX() - half), Math.min(top, base), px(e.getX() + half), Math.max(top, base), paint);
                String label = e instanceof c_2 ? data.formatter.b((c_2) e) : data.formatter.c(e.getY());
                canvas.drawText(label, px(e.getX()), drawValueAboveBar ? top - 4 : top + textPaint.getTextSize(), textPaint);
            }
        }
    }
}
