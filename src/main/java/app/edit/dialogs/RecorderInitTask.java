/*
 * Background thread that records into a new SoundFile through the given progress listener, then
 * stores it and an AudioPlayer on the owning EditorFragment. UI work goes back through
 * owner.mHandler or runOnUiThread. mAlertDialog is dismissed on each exit path: a null result, an
 * exception, or success.
 */
package app.edit.dialogs;

import app.audio.SoundFile;

import app.audio.edit.AudioPlayer;

import com.velbezo.R;

public class RecorderInitTask extends Thread {
    public final EditorFragment owner;
    public final SoundFile.ProgressListener progressListener;

    public RecorderInitTask(EditorFragment editorFragment, SoundFile.ProgressListener progressListener) {
        owner = editorFragment;
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        try {
            owner.mSoundFile = SoundFile.record(progressListener);
            SoundFile soundFile = owner.mSoundFile;
            // A null result counts as a recording failure; returning early means no player is
            // built for it.
            if (soundFile == null) {
                owner.mAlertDialog.dismiss();
                owner.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        owner.showError(new Exception(), owner.getResources().getText(R.string.record_error));
                    }
                });
                return;
            }

            owner.mPlayer = new AudioPlayer(soundFile);
        } catch (Exception e) {
            owner.mAlertDialog.dismiss();
            e.printStackTrace();
            owner.mErrorMessage = e.toString();

            // The error text is written to mInfoView on the UI thread, and the error dialog is
            // queued separately on mHandler.
            owner.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    owner.mInfoView.setText(owner.mErrorMessage);
                }
            });
            owner.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.showError(e, owner.getResources().getText(R.string.record_error));
                }
            });
            return;
        }
        owner.mAlertDialog.dismiss();

        // mFinishActivity is set by the save-confirm click; in that case the recorded file is kept
        // on the owner but not opened.
        if (owner.mFinishActivity) {
            return;
        }
        owner.mHandler.post(new Runnable() {
            @Override
            public void run() {
                owner.finishOpeningSoundFile(true);
            }
        });
    }
}
