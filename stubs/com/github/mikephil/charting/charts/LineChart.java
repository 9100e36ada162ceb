// Stand-in for MPAndroidChart's LineChart: draws each LineDataSet as a straight polyline in its color
// and line width, with circles and value labels where the data set asks for them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import a.g.a.a.e.f_2;
import a.g.a.a.e.j_2;
import a.g.a.a.e.l;

public class LineChart extends BarLineChartBase {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        valueText();
        for (Object set : data.getDataSets()) {
            l line = set instanceof l ? (l) set : null;
            Path path = new Path();
            for (j_2 e : ((f_2<?>) set).getEntries()) {
                if (path.isEmpty()) {
                    path.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line != null ? line.A : 2f);
            paint.setColor(((f_2<?>) set).getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (j_2 e : ((f_2<?>) set).getEntries()) {
                if (line != null && line.J) {
                    paint.setColor(line.C == null || line.C.isEmpty() ? line.getColor() : line.C.get(0));
                    canvas.drawCircle(px(e.getX()), py(e.getY()), sp(3), paint);
                }
                if (line == null || line.k) {
                    canvas.drawText(data.formatter.c(e.getY()), px(e.getX()), py(e.getY()) - sp(5), textPaint);
                }
            }
        }
    }
}
