/*
 * Background thread that saves a span of the owner's SoundFile under a unique name derived from
 * baseName. It first writes M4A using seconds and gain. If that throws, it writes WAV using frame
 * bounds and fades. The written file is then loaded again with SoundFile.create as a check, and on
 * success its path reaches mSaveListener.onSaved via owner.mHandler. Each failure posts an error
 * through mHandler and returns. Failures of the WAV write or the reload also dismiss
 * mProgressDialog and show the exception text in mInfoView.
 */
package app.edit.dialogs;

import android.util.Log;

import app.audio.SoundFile;

import com.velbezo.R;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class SaveSoundTask extends Thread {

    public final int quality;
    public final int endFrame;
    public final float gain;
    /**
     * The frame and fade fields feed only the WAV fallback, while startSec, endSec and gain feed
     * only the M4A write.
     */
    public final int fadeOutFrames;
    public final double startSec;
    public final EditorFragment owner;
    public final double endSec;
    public final int startFrame;
    public final int fadeInFrames;
    public final CharSequence baseName;

    // Writes an M4A file and falls back to WAV when that fails, then reloads the result.
    @Override
    public void run() {
        // A null name ends the task with the no_unique_filename error before any file is written.
        String path = EditorFragment.makeFilename(owner, this.baseName, ".m4a");
        if (path == null) {
            owner.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    EditorFragment.showErrorResource(owner, new Exception(), R.string.no_unique_filename);
                }
            });
            return;
        }
        File outFile = new File(path);
        // Set only in the catch below, so the WAV branch runs only when the M4A write threw.
        Boolean fallbackToWav = Boolean.FALSE;
        try {
            owner.mSoundFile.writeM4aFile(outFile, this.startSec, endSec, gain);
        } catch (Exception e) {
            // A partly written M4A is removed before falling back, so no broken file is left
            // behind.
            if (outFile.exists()) {
                outFile.delete();
            }
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.e("Ringdroid", "Error: Failed to create " + path);
            Log.e("Ringdroid", writer.toString());
            fallbackToWav = Boolean.TRUE;
        }
        if (fallbackToWav) {
            // path now names the WAV file, so the reload and onSaved below use it instead of the
            // M4A name.
            path = EditorFragment.makeFilename(owner, this.baseName, ".wav");
            if (path == null) {
                owner.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EditorFragment.showErrorResource(owner, new Exception(), R.string.no_unique_filename);
                    }
                });
                return;
            }
            File wavFile = new File(path);
            try {
                // The WAV write takes frames and fade lengths; gain is not passed on this path.
                owner.mSoundFile.writeWavFile(wavFile, startFrame, endFrame, fadeInFrames, fadeOutFrames);
            } catch (Exception e) {
                owner.mProgressDialog.dismiss();
                if (wavFile.exists()) {
                    wavFile.delete();
                }
                owner.mErrorMessage = e.toString();
                owner.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        owner.mInfoView.setText(owner.mErrorMessage);
                    }
                });
                CharSequence message;
                Exception error;
                // Only a message exactly equal to "No space left on device" gets the no-space
                // text, with a null error. Any other message, or none, shows write_error together
                // with the exception.
                if (e.getMessage() != null && e.getMessage().equals("No space left on device")) {
                    message = owner.getResources().getText(R.string.no_space_error);
                    error = null;
                } else {
                    message = owner.getResources().getText(R.string.write_error);
                    error = e;
                }
                // Final copies let the posted Runnable capture the chosen values.
                final Exception shownError = error;
                final CharSequence shownMessage = message;
                owner.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        owner.showError(shownError, shownMessage);
                    }
                });
                return;
            }
        }
        try {
            // Reading the saved file back confirms it decodes. The listener returns true every
            // time, so it never asks the load to stop.
            SoundFile.create(path, new SoundFile.ProgressListener() {
                @Override
                public boolean reportProgress(double fraction) {
                    return true;
                }
            });
        } catch (Exception e) {
            owner.mProgressDialog.dismiss();
            e.printStackTrace();
            owner.mErrorMessage = e.toString();
            owner.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    owner.mInfoView.setText(owner.mErrorMessage);
                }
            });
            owner.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.showError(e, owner.getResources().getText(R.string.write_error));
                }
            });
            return;
        }
        // The progress dialog closes only after the reload succeeds. The callback receives the
        // final path, which is the .wav one if the fallback ran.
        owner.mProgressDialog.dismiss();
        final String savedPath = path;
        owner.mHandler.post(new Runnable() {
            @Override
            public void run() {
                owner.mSaveListener.onSaved(savedPath);
            }
        });
    }

    /**
     * The parameter order matters to callers: seconds and gain come before frames, then fades,
     * then quality.
     */
    public SaveSoundTask(EditorFragment editorFragment, CharSequence charSequence, double startSec, double endSec, float gain, int startFrame, int endFrame, int fadeInFrames, int fadeOutFrames, int quality) {
        owner = editorFragment;
        baseName = charSequence;
        this.startSec = startSec;
        this.endSec = endSec;
        this.gain = gain;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.fadeInFrames = fadeInFrames;
        this.fadeOutFrames = fadeOutFrames;
        this.quality = quality;
    }
}
