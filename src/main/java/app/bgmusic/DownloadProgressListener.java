/*
 * Progress callback for a sound download: each update only logs the received and total byte counts
 * as one formatted line, leaving the held view model unchanged.
 */
package app.bgmusic;

import android.util.Log;

import com.velbezo.download.DownloadUtils;

public class DownloadProgressListener implements app.download.DownloadProgressCallback {

    public final SoundViewModel viewModel;

    public DownloadProgressListener(SoundViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onProgress(long bytes, long total) {
        Log.d("AcmeAudio  :", "download " + DownloadUtils.getProgressDisplayLine(bytes, total));
    }
}
