package com.velbezo.edit.waveform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.velbezo.edit.waveform.soundfile.CheapSoundFile;

import java.util.List;

/**
 * Draws the frame gains of a CheapSoundFile as a waveform, one column per pixel. Positions are pixels
 * at the current zoom level: level 2 gives one pixel per codec frame, each level up or down doubles or
 * halves that. The owner sets selectionStart, selectionEnd and offset (the first pixel shown) before
 * invalidating, and hears touches and flings through its WaveformListener.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void onWaveformTouchStart(float x);

        void onWaveformTouchMove(float x);

        void onWaveformTouchEnd();

        void onWaveformFling(float velocityX);

        void onWaveformDraw();
    }

    private static final int MAX_ZOOM = 4;

    public CheapSoundFile soundFile;
    public boolean initialized;
    public int selectionStart;
    public int selectionEnd;
    public int offset;
    private int playbackPos = -1;
    private int zoomLevel = 2;
    private float[] heights;
    private float density = 1f;
    private List<?> segments;
    private WaveformListener listener;
    private final Paint wavePaint = new Paint();
    private final Paint selectedPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        wavePaint.setColor(0xFF7A8FA6);
        selectedPaint.setColor(0xFF3F51B5);
        linePaint.setColor(0xFFE53935);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener != null) {
                    listener.onWaveformFling(velocityX);
                }
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    /** Marks to draw over the waveform; none are drawn yet. */
    public void setSegments(List<?> segments) {
        this.segments = segments;
    }

    public void setSoundFile(CheapSoundFile soundFile) {
        this.soundFile = soundFile;
        heights = null;
    }

    /**
     * Scales the gains to 0..1 of the half height, each averaged with its neighbours so single loud
     * frames do not stand out.
     */
    public void recomputeHeights(float density) {
        this.density = density;
        int count = soundFile.getNumFrames();
        int[] gains = soundFile.getFrameGains();
        heights = new float[count];
        float max = 1;
        for (int i = 0; i < count; i++) {
            int sum = gains[i], n = 1;
            if (i > 0) {
                sum += gains[i - 1];
                n++;
            }
            if (i + 1 < count) {
                sum += gains[i + 1];
                n++;
            }
            heights[i] = (float) sum / n;
            max = Math.max(max, heights[i]);
        }
        for (int i = 0; i < count; i++) {
            heights[i] /= max;
        }
        initialized = true;
        invalidate();
    }

    private double pixelsPerFrame() {
        return Math.pow(2, zoomLevel - 2);
    }

    private double pixelsPerSecond() {
        return pixelsPerFrame() * soundFile.getSampleRate() / soundFile.getSamplesPerFrame();
    }

    /** The width of the whole file in pixels at the current zoom. */
    public int maxPos() {
        return (int) (soundFile.getNumFrames() * pixelsPerFrame());
    }

    public int pixelsToMillis(int pixels) {
        return (int) (pixels * 1000.0 / pixelsPerSecond() + 0.5);
    }

    public int millisToPixels(int millis) {
        return (int) (millis * pixelsPerSecond() / 1000.0 + 0.5);
    }

    public int secondsToPixels(double seconds) {
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    /** The CheapSoundFile frame that holds the given time. */
    public int secondsToFrames(double seconds) {
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    /** The pixel of a range-slider value, which is in milliseconds. */
    public int valueToPosition(int millis) {
        return millisToPixels(millis);
    }

    /** The playback line's pixel, or -1 for none. */
    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int level) {
        while (zoomLevel < level && canZoomIn()) {
            zoomIn();
        }
        while (zoomLevel > level && canZoomOut()) {
            zoomOut();
        }
    }

    public boolean canZoomIn() {
        return zoomLevel < MAX_ZOOM;
    }

    public boolean canZoomOut() {
        return zoomLevel > 0;
    }

    /** Doubles the scale, keeping the selection on the same times and the centre of the view in place. */
    public void zoomIn() {
        if (canZoomIn()) {
            int oldMax = maxPos();
            zoomLevel++;
            rescale(2.0, oldMax);
        }
    }

    public void zoomOut() {
        if (canZoomOut()) {
            int oldMax = maxPos();
            zoomLevel--;
            rescale(0.5, oldMax);
        }
    }

    /** Positions at the file's end stay at its end, which rounding may move by a pixel. */
    private void rescale(double factor, int oldMax) {
        selectionStart = (int) (selectionStart * factor);
        selectionEnd = selectionEnd >= oldMax ? maxPos() : (int) (selectionEnd * factor);
        int center = (int) ((offset + getMeasuredWidth() / 2) * factor);
        offset = Math.max(0, center - getMeasuredWidth() / 2);
        if (playbackPos >= 0) {
            playbackPos = (int) (playbackPos * factor);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event) || listener == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onWaveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onWaveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                listener.onWaveformTouchEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (heights == null) {
            return;
        }
        int width = getMeasuredWidth();
        int center = getMeasuredHeight() / 2;
        double perFrame = pixelsPerFrame();
        int end = Math.min(width, maxPos() - offset);
        for (int x = 0; x < end; x++) {
            int pos = offset + x;
            int frame = Math.min(heights.length - 1, (int) (pos / perFrame));
            float half = Math.max(density, heights[frame] * (center - density));
            Paint paint = pos >= selectionStart && pos < selectionEnd ? selectedPaint : wavePaint;
            canvas.drawLine(x, center - half, x, center + half, paint);
        }
        if (playbackPos >= offset && playbackPos < offset + width) {
            canvas.drawLine(playbackPos - offset, 0, playbackPos - offset, getMeasuredHeight(), linePaint);
        }
        if (listener != null) {
            listener.onWaveformDraw();
        }
    }
}
