/*
 * Background thread that saves a span of the owner's SoundFile as WAV under a unique name derived
 * from baseName. It first writes by seconds with writeWavRange. If that throws, it requests a new
 * name and writes by frame offset and count with writeWavFrames. The result is loaded again with
 * SoundFile.create, and on success the path reaches mSaveListener.onSaved via owner.mHandler.
 * Errors post a message through mHandler and return. Failures of the retry or the reload also
 * dismiss mProgressDialog and put the exception text in mInfoView on the UI thread.
 */
package app.edit.dialogs;

import android.util.Log;

import app.audio.SoundFile;

import com.velbezo.R;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class SaveWavTask extends Thread {

    public final int frameCount;
    public final int endFrame;
    public final double startSec;
    public final EditorFragment owner;
    public final double endSec;
    public final int startFrame;
    public final CharSequence baseName;

    // Writes the selected range as WAV, retrying frame-based on failure, then reloads the result.
    @Override
    public void run() {
        // A null name stops the task with the no_unique_filename error before anything is written.
        String path = EditorFragment.makeFilename(owner, this.baseName, ".wav");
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
        // Becomes true only in the catch below, which is the sole trigger for the frame-based
        // retry.
        Boolean retry = Boolean.FALSE;
        try {
            // The double second bounds are narrowed to float for this call.
            owner.mSoundFile.writeWavRange(outFile, (float) this.startSec, (float) endSec);
        } catch (Exception e) {
            // The partial file is deleted first, so the retry starts without a broken file at the
            // old name.
            if (outFile.exists()) {
                outFile.delete();
            }
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.e("WAVEDITOR", "Error: Failed to create " + path);
            Log.e("WAVEDITOR", writer.toString());
            retry = Boolean.TRUE;
        }
        if (retry) {
            // The retry asks for a name again with the same .wav extension.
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
                SoundFile soundFile = owner.mSoundFile;
                int start = startFrame;
                // The third argument is a length, not an end frame. For example, startFrame 100
                // and endFrame 400 write 300 frames starting at frame 100.
                soundFile.writeWavFrames(wavFile, start, endFrame - start);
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
                // A message of exactly "No space left on device" shows the no-space text with a
                // null error. Anything else shows write_error with the exception attached.
                if (e.getMessage() != null && e.getMessage().equals("No space left on device")) {
                    message = owner.getResources().getText(R.string.no_space_error);
                    error = null;
                } else {
                    message = owner.getResources().getText(R.string.write_error);
                    error = e;
                }
                // Final copies so the Runnable posted to mHandler can capture the chosen message
                // and error.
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
            // Loading the file again confirms it decodes. The listener keeps returning true, so it
            // never asks the load to stop.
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
        // The dialog is dismissed only after a successful reload, and onSaved then runs on
        // mHandler with the path actually written.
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
     * frameCount is stored alongside the frame bounds; the retry works out its own count from
     * endFrame minus startFrame.
     */
    public SaveWavTask(EditorFragment editorFragment, CharSequence baseName, double startSec, double endSec, int startFrame, int endFrame, int frameCount) {
        owner = editorFragment;
        this.baseName = baseName;
        this.startSec = startSec;
        this.endSec = endSec;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameCount = frameCount;
    }
}
