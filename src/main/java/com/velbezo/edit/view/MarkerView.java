/*
 * A focusable image view that acts as one of the waveform editor's two selection markers and moves
 * the selection held by its listener fragment. D-pad left and right move it by a step that grows
 * while the key repeats, and a touch drag moves it by the finger's offset from where the drag
 * began. The start marker moves the whole selection, keeping its width where limits allow, while
 * the end marker moves only the end, never before the start. After each change the fragment is
 * told to update its display, and when a move finishes it gets its marker-moved callback.
 */
package com.velbezo.edit.view;

import app.audio.editor.fragment.BaseWaveFragment;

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
    public MarkerListener listener;
    /**
     * Counts onKeyDown calls since the last key release; it sets the d-pad step size.
     */
    public int keyRepeatCount;
    // Where a touch drag began: the raw screen X and the selection then.
    public float touchStartX;
    public int touchInitialStartPos;
    public int touchInitialEndPos;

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
        // Gaining focus, whether from the d-pad or from requestFocus on touch, tells the fragment
        // which marker is active.
        if (gainFocus && listener != null) {
            ((BaseWaveFragment) listener).onMarkerFocus(this);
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
                BaseWaveFragment fragment = (BaseWaveFragment) listener;
                if (this == fragment.startMarker()) {
                    int oldStart = fragment.startPos();
                    fragment.setStartPos(fragment.clampPos(oldStart - count));
                    // The end moves by the distance the start actually moved after clamping, so
                    // the selection keeps its width when the start stops at a limit.
                    fragment.setEndPos(fragment.clampPos(fragment.endPos() - (oldStart - fragment.startPos())));
                    fragment.onStartMarkerMoved();
                }
                if (this == fragment.endMarker()) {
                    // When the selection is empty, both ends move left together; otherwise the end
                    // moves left but is held at or after the start.
                    if (fragment.endPos() == fragment.startPos()) {
                        fragment.setStartPos(fragment.clampPos(fragment.startPos() - count));
                        fragment.setEndPos(fragment.startPos());
                    } else {
                        fragment.setEndPos(Math.max(fragment.startPos(), fragment.clampPos(fragment.endPos() - count)));
                    }
                    fragment.onEndMarkerMoved();
                }
                fragment.updateDisplay();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                BaseWaveFragment fragment = (BaseWaveFragment) listener;
                if (this == fragment.startMarker()) {
                    int oldStart = fragment.startPos();
                    fragment.setStartPos(oldStart + count);
                    if (fragment.startPos() > fragment.maxPos()) {
                        fragment.setStartPos(fragment.maxPos());
                    }
                    // Like the left key, the end follows the start by its actual shift and is then
                    // capped at maxPos, so near the end the selection can narrow.
                    fragment.setEndPos(fragment.startPos() - oldStart + fragment.endPos());
                    if (fragment.endPos() > fragment.maxPos()) {
                        fragment.setEndPos(fragment.maxPos());
                    }
                    fragment.onStartMarkerMoved();
                }
                if (this == fragment.endMarker()) {
                    fragment.setEndPos(fragment.endPos() + count);
                    if (fragment.endPos() > fragment.maxPos()) {
                        fragment.setEndPos(fragment.maxPos());
                    }
                    fragment.onEndMarkerMoved();
                }
                fragment.updateDisplay();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // The center key is consumed with no action.
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Resetting the count makes the next press start again with a step of 1.
        keyRepeatCount = 0;
        if (listener != null) {
            BaseWaveFragment fragment = (BaseWaveFragment) listener;
            fragment.updateDisplay();
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                requestFocus();
                BaseWaveFragment fragment = (BaseWaveFragment) listener;
                fragment.setTouchDragging(true);
                touchStartX = event.getRawX();
                touchInitialStartPos = fragment.startPos();
                touchInitialEndPos = fragment.endPos();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                BaseWaveFragment fragment = (BaseWaveFragment) listener;
                // The offset is measured from the down position and added to the positions saved
                // then, not to the current ones, so each move sets the selection directly rather
                // than adding up steps. The raw pixel offset is added without any conversion.
                float delta = event.getRawX() - touchStartX;
                if (this == fragment.startMarker()) {
                    fragment.setStartPos(fragment.clampPos((int) (touchInitialStartPos + delta)));
                    fragment.setEndPos(fragment.clampPos((int) (touchInitialEndPos + delta)));
                } else {
                    fragment.setEndPos(fragment.clampPos((int) (touchInitialEndPos + delta)));
                    if (fragment.endPos() < fragment.startPos()) {
                        fragment.setEndPos(fragment.startPos());
                    }
                }
                fragment.updateDisplay();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                BaseWaveFragment fragment = (BaseWaveFragment) listener;
                // Dragging ends here, and on cancel too, and the fragment gets the moved callback
                // of whichever marker was dragged.
                fragment.setTouchDragging(false);
                if (this == fragment.startMarker()) {
                    fragment.onStartMarkerMoved();
                } else {
                    fragment.onEndMarkerMoved();
                }
                break;
            }
        }

        // Returning true for every action, ACTION_DOWN included, keeps this view receiving the
        // rest of the gesture.
        return true;
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    /**
     * Because it extends BaseWaveFragment, any listener can be cast to it, which the handlers in
     * this class rely on.
     */
    public interface MarkerListener extends BaseWaveFragment {

    }
}
