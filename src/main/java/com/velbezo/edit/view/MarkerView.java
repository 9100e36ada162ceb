package com.velbezo.edit.view;

import app.audio.edit3.WaveformFragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Selection marker of the waveform editor; it can be dragged by touch or moved with the d-pad.
 * The listener is the waveform fragment that owns the marker.
 */
public class MarkerView extends ImageView {
    /**
     * Must be a WaveformFragment, because every handler casts it to that type. It stays null until
     * setListener is called.
     */
    public MarkerListener listener;
    public int keyRepeatCount;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        keyRepeatCount = 0;
        listener = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only focus gain is forwarded, so the fragment learns which marker is active.
        if (gainFocus && listener != null) {
            ((WaveformFragment) listener).focusMarker(this);
        }

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyRepeatCount++;
        // the step grows while the key is held down
        int count = (int) Math.sqrt(1 + keyRepeatCount / 2);
        if (listener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                WaveformFragment fragment = (WaveformFragment) listener;
                fragment.seekingMarker = true;
                // The start marker drags the whole selection. The end moves by the distance start
                // actually moved after clamping. For example, if start can only go back 2 of 3
                // steps, end also moves back 2.
                if (this == fragment.startMarker) {
                    int oldStart = fragment.startPos;
                    fragment.startPos = fragment.clampToFrames(oldStart - count);
                    fragment.endPos = fragment.clampToFrames(fragment.endPos - (oldStart - fragment.startPos));
                    fragment.centerOnStartMarker();
                }
                if (this == fragment.endMarker) {
                    // When the markers coincide, end cannot pass start, so both move left
                    // together.
                    if (fragment.endPos == fragment.startPos) {
                        fragment.startPos = fragment.clampToFrames(fragment.startPos - count);
                        fragment.endPos = fragment.startPos;
                    } else {
                        fragment.endPos = fragment.clampToFrames(fragment.endPos - count);
                    }
                    fragment.centerOnEndMarker();
                }
                fragment.updateMarkers();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                WaveformFragment fragment = (WaveformFragment) listener;
                fragment.seekingMarker = true;
                if (this == fragment.startMarker) {
                    int oldStart = fragment.startPos;
                    // Start is capped at maxPos. End shifts by the real shift and is capped too,
                    // so the selection narrows at the right edge.
                    fragment.startPos = oldStart + count;
                    if (fragment.startPos > fragment.totalFrames) {
                        fragment.startPos = fragment.totalFrames;
                    }
                    fragment.endPos = fragment.startPos - oldStart + fragment.endPos;
                    if (fragment.endPos > fragment.totalFrames) {
                        fragment.endPos = fragment.totalFrames;
                    }
                    fragment.centerOnStartMarker();
                }
                if (this == fragment.endMarker) {
                    fragment.endPos += count;
                    if (fragment.endPos > fragment.totalFrames) {
                        fragment.endPos = fragment.totalFrames;
                    }
                    fragment.centerOnEndMarker();
                }
                fragment.updateMarkers();
                return true;
            }
            // The center key is consumed so it never reaches the default handling.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the key resets the acceleration, so the next press moves by 1 again.
        keyRepeatCount = 0;
        if (listener != null) {
            WaveformFragment fragment = (WaveformFragment) listener;
            fragment.seekingMarker = false;
            fragment.updateMarkers();
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                requestFocus();
                WaveformFragment fragment = (WaveformFragment) listener;
                fragment.userScrolling = true;
                fragment.touchX = event.getRawX();
                fragment.touchInitialStartPos = fragment.startPos;
                fragment.touchInitialEndPos = fragment.endPos;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                WaveformFragment fragment = (WaveformFragment) listener;
                // Delta is measured from the raw screen X saved at ACTION_DOWN and applied to the
                // positions saved then. Moving the marker itself therefore doesn't skew the value,
                // and rounding doesn't pile up across moves.
                float delta = event.getRawX() - fragment.touchX;
                if (this == fragment.startMarker) {
                    fragment.startPos = fragment.clampToFrames((int) (fragment.touchInitialStartPos + delta));
                    fragment.endPos = fragment.clampToFrames((int) (fragment.touchInitialEndPos + delta));
                } else {
                    fragment.endPos = fragment.clampToFrames((int) (fragment.touchInitialEndPos + delta));
                    // The end marker cannot be dragged before the start marker.
                    if (fragment.endPos < fragment.startPos) {
                        fragment.endPos = fragment.startPos;
                    }
                }
                fragment.updateMarkers();
                break;
            }
            // The moved callbacks run once on release, not on every move.
            case MotionEvent.ACTION_UP: {
                WaveformFragment fragment = (WaveformFragment) listener;
                fragment.userScrolling = false;
                if (this == fragment.startMarker) {
                    fragment.centerOnStartMarker();
                } else {
                    fragment.centerOnEndMarker();
                }
                break;
            }
        }

        // Always consuming the event keeps the following MOVE and UP events coming to this view.
        return true;
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    public interface MarkerListener {

    }
}
