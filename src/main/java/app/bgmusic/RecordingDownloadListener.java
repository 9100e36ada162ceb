/*
 * Completion callback for a sound download, paired with the separate start, progress and fail
 * callbacks. It holds the view model, the remote recording and the local save path chosen in
 * downloadRecording, and on completion logs an audio_added event, clears loadingMore and posts the
 * adjusted copy to pendingRecordings.
 */
package app.bgmusic;

import android.os.Bundle;

import app.download.DownloadTaskListener;

import com.velbezo.download.DownloadUtils;
import com.velbezo.record.database.Recording;
import com.velbezo.tracking.TrackUtil;

public class RecordingDownloadListener implements DownloadTaskListener {

    public final SoundViewModel viewModel;
    public final Recording recording;
    public final String path;

    public RecordingDownloadListener(SoundViewModel viewModel, Recording recording, String path) {
        this.viewModel = viewModel;
        this.recording = recording;
        this.path = path;
    }

    /**
     * Marks the sound downloaded (its name) with its local copy (under its URL), then returns the
     * copy as the picked file.
     */
    @Override
    public void onDownloadComplete() {
        DownloadUtils.setPathStatusInPref(recording.getName(), a.e.h_2.COMPLETED, recording.getFilePath(), path);
        Recording copy = recording.getCopy();
        copy.setFilePath(path);
        Bundle bundle = new Bundle();
        bundle.putString("content_type", viewModel.typeName());
        bundle.putString("item_id", "" + recording.getId());
        bundle.putString("item_name", recording.getName());
        TrackUtil.logEvent("audio_added", bundle);
        // Cleared before posting, so observers of pendingRecordings already see loading as
        // finished.
        viewModel.loadingMore.set(false);
        viewModel.pendingRecordings.setValue(copy);
    }
}
