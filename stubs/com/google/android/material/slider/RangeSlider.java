// Stand-in for com.google.android.material.slider.RangeSlider: a track from valueFrom to valueTo
// with one thumb per value. Dragging moves the nearest thumb; every change of the values (by the
// user or by setValues) is reported to the change listeners (a.h.a.f.y.a_2) with each value.
package com.google.android.material.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import a.h.a.f.y.a_2;
import a.h.a.f.y.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RangeSlider extends View {
    private final List<a_2> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> values = new ArrayList<>(Collections.singletonList(0f));
    private float valueFrom;
    private float valueTo = 1f;
    private d_2 labelFormatter;
    private int activeThumb = -1;

    public RangeSlider(Context context) {
        super(context);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLabelFormatter(d_2 formatter) {
        this.labelFormatter = formatter;
    }

    public void addOnChangeListener(a_2 listener) {
        listeners.add(listener);
    }

    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
        invalidate();
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        invalidate();
    }

    public List<Float> getValues() {
        return new ArrayList<>(values);
    }

    public void setValues(Float... newValues) {
        List<Float> sorted = new ArrayList<>(Arrays.asList(newValues));
        Collections.sort(sorted);
        if (sorted.equals(values)) {
            return;
        }
        values = sorted;
        invalidate();
        for (a_2 listener : new ArrayList<>(listeners)) {
            for (Float value : values) {
                listener.a(this, value, false);
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + getHeight() / 4f;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - getHeight() / 4f - trackStart());
    }

    private float xOf(float value) {
        return trackStart() + (valueTo > valueFrom ? (value - valueFrom) / (valueTo - valueFrom) : 0f) * trackWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(0xFFBDBDBD);
        paint.setStrokeWidth(y / 6);
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, paint);
        paint.setColor(0xFF6200EE);
        canvas.drawLine(xOf(values.get(0)), y, xOf(values.get(values.size() - 1)), y, paint);
        for (Float value : values) {
            canvas.drawCircle(xOf(value), y, y / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueFrom + Math.max(0f, Math.min(1f, (event.getX() - trackStart()) / trackWidth())) * (valueTo - valueFrom);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activeThumb = 0;
            for (int i = 1; i < values.size(); i++) {
                if (Math.abs(values.get(i) - value) < Math.abs(values.get(activeThumb) - value)) {
                    activeThumb = i;
                }
            }
        }
        if (activeThumb >= 0 && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            // a thumb cannot pass its neighbours
            float low = activeThumb > 0 ? values.get(activeThumb - 1) : valueFrom;
            float high = activeThumb < values.size() - 1 ? values.get(activeThumb + 1) : valueTo;
            value = Math.max(low, Math.min(high, value));
            if (value != values.get(activeThumb)) {
                values.set(activeThumb, value);
                invalidate();
                for (a_2 listener : new ArrayList<>(listeners)) {
                    listener.a(this, value, true);
                }
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            activeThumb = -1;
        }
        return true;
    }
}
