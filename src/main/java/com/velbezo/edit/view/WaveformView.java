package com.velbezo.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.audio.SoundFile;

/**
 * The waveform view under the name the in-memory editor uses: the same view as
 * com.velbezo.edit.waveform.view.WaveformView, with the editor's own selection fields and zoom calls.
 */
public class WaveformView extends com.velbezo.edit.waveform.view.WaveformView {

    public interface WaveformListener extends com.velbezo.edit.waveform.view.WaveformView.WaveformListener {
        void onZoomIn();

        void onZoomOut();
    }

    public int mSelectionStart;
    public int mSelectionEnd;
    public int mOffset;
    public int zoomIndex;
    public SoundFile mSoundFile;
    public boolean ready;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoundFile(SoundFile soundFile) {
        super.setSoundFile(soundFile);
        mSoundFile = soundFile;
    }

    public SoundFile getmSoundFile() {
        return mSoundFile;
    }

    public void setDensity(float density) {
        recomputeHeights(density);
        ready = true;
    }

    public int getMaxPos() {
        return maxPos();
    }

    public double pixelsToSeconds(int pixels) {
        return pixelsToMillis(pixels) / 1000.0;
    }

    // The editor keeps the selection in its own fields; the base view draws and zooms from its own.
    private void syncSelection() {
        selectionStart = mSelectionStart;
        selectionEnd = mSelectionEnd;
        offset = mOffset;
    }

    public void zoomIn() {
        syncSelection();
        super.zoomIn();
        zoomIndex = getZoomLevel();
    }

    public void zoomOut() {
        syncSelection();
        super.zoomOut();
        zoomIndex = getZoomLevel();
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        syncSelection();
        super.onDraw(canvas);
    }
}
