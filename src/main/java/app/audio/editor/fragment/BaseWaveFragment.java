package app.audio.editor.fragment;

import com.velbezo.edit.view.MarkerView;

/**
 * The waveform editor that owns the two selection markers, as MarkerView sees it: the markers,
 * the selection in pixels (0 to maxPos) and the calls that follow a marker move. Both editors
 * (WaveformFragment and the in-memory EditorFragment) are one.
 */
public interface BaseWaveFragment {
    MarkerView startMarker();

    MarkerView endMarker();

    int startPos();

    int endPos();

    void setStartPos(int pos);

    void setEndPos(int pos);

    int maxPos();

    /** True while a marker is dragged by touch; the view then stops following its scroll goal. */
    void setTouchDragging(boolean dragging);

    /** Scrolls to the focused marker. */
    void onMarkerFocus(MarkerView marker);

    void onStartMarkerMoved();

    void onEndMarkerMoved();

    void updateDisplay();

    /** Keeps a pixel position within 0 and maxPos. */
    default int clampPos(int pos) {
        return Math.max(0, Math.min(pos, maxPos()));
    }
}
