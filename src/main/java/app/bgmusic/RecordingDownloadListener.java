package app.bgmusic;

import app.download.DownloadTaskListener;

import com.velbezo.record.database.Recording;

/**
 * Keeps the recording and the save path built in downloadRecording for the task this listener is
 * attached to.
 */
public class RecordingDownloadListener implements DownloadTaskListener {

    public final SoundViewModel viewModel;
    public final Recording recording;
    public final String path;

    public RecordingDownloadListener(SoundViewModel viewModel, Recording recording, String path) {
        this.viewModel = viewModel;
        this.recording = recording;
        this.path = path;
    }
}
