/*
 * Shows an error toast for the exception handed in with an AudioLoadThread, using that thread's
 * fragment to resolve the message string.
 */
package app.audio.edit3;

import app.util.AppUtils;

import com.velbezo.R;
import com.velbezo.common.HHSApplication;

import java.io.FileNotFoundException;

public final class ErrorToastRunnable implements Runnable {
    public final WaveformFragment.AudioLoadThread host;

    public final Exception error;

    public ErrorToastRunnable(WaveformFragment.AudioLoadThread host, Exception error) {
        this.host = host;
        this.error = error;
    }

    @Override
    public final void run() {
        // A FileNotFoundException selects the missing-file message, and any other exception type
        // gets the generic audio-loading message.
        AppUtils.showToast(HHSApplication.instance,
                this.host.fragment.getString(this.error instanceof FileNotFoundException ? R.string.error_file_not_exist
                        : R.string.error_loading_audio), R.drawable.toast_bg_error);
    }
}
