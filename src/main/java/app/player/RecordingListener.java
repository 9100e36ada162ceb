/*
 * Callback interface reporting recording position, duration, path, state, playing flag, messages
 * and the selected Recording to a listener.
 */
package app.player;

import com.velbezo.record.database.Recording;

public interface RecordingListener {

    void onPositionChanged(long position);

    void onDurationChanged(long duration);

    void onPathChanged(String path);

    void onStateChanged(int state);

    void onPlayingChanged(boolean playing);

    void onMessage(String message);

    void onRecordingSelected(Recording recording);
}
