/*
 * Holds the library screen's state and event streams, and runs the operations that outlive a
 * fragment instance: converting a recording's file into the recordings directory and renaming
 * through the repository. Observable flags drive the bound layout, while the EventLiveData fields
 * carry clicks, picks and toast string resources to the fragment's observers. Repository results
 * come back through FileChangedCallback or RenameCallback on renameMessage, and conversion
 * failures go to copyMessage. The repository comes from the app's Dagger graph when the view model
 * is constructed.
 */
package app.library.fileviewer;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import android.app.Application;
import android.util.Log;

import app.di.DaggerAppComponent;
import app.ffmpeg.util.AudioFfmpegHelper;
import app.util.AppUtils;
import app.util.EventLiveData;
import app.util.FileNameUtils;

import c.q.a_2;

import com.arthenica.mobileffmpeg.Config;
import com.velbezo.R;
import com.velbezo.common.HHSApplication;
import com.velbezo.library.model.ClickedRecordedViewItem;
import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;

import java.io.File;

/**
 * The ViewModel used in {@link FileViewerFragment}.
 */
public class FileViewerViewModel extends a_2 {
    private static final String TAG = "VelbeZo  :";

    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isProcessing = new ObservableBoolean(false);
    // Set by RecordingListFunction when the recordings arrive; the binding shows the list or the
    // empty message by it.
    public final ObservableBoolean hasItems = new ObservableBoolean(false);
    // Hides the header text above the list; set in add mode, where the screen's header bar has the title.
    public boolean isEmptyTextHidden;
    /**
     * Set by the fragment from its "isforadd" argument and read by the header, the add button and
     * each bound row.
     */
    public boolean isForAdd;
    public final EventLiveData<Recording> renameEvent = new EventLiveData<>();
    public final EventLiveData<Recording> returnFileEvent = new EventLiveData<>();
    public final EventLiveData<Recording> deleteEvent = new EventLiveData<>();
    public final EventLiveData<Integer> renameMessage = new EventLiveData<>();
    public final EventLiveData<Integer> deleteMessage = new EventLiveData<>();
    public final EventLiveData<Integer> copyMessage = new EventLiveData<>();
    /**
     * The item whose options are open; onOptionSelected reads its recording.
     */
    public MutableLiveData<ClickedRecordedViewItem> clickedItem = new MutableLiveData<>();
    public RecordingsRepository repository;
    /**
     * The recording being edited or converted. It is set before the editor starts or before
     * updateRecording, so the result handling works on that instance.
     */
    public Recording recording;

    public FileViewerViewModel(Application app) {
        super(app);
        // HHSApplication.appGraph must already be built when the view model is created.
        repository = ((DaggerAppComponent) HHSApplication.appGraph).recordingsRepositoryProvider.get();
    }

    /**
     * Runs a command that reads the recording's file and writes a same-named file in the
     * recordings directory, and passes a callback that receives the return code. Code 0 deletes
     * the source file, points the recording at the new path with its length read from the new
     * file, and saves it. Code 255 posts copy_cancel and any other code posts copy_error to
     * copyMessage.
     */
    public void convertRecording(final Recording r) {
        // Target path of the converted copy
        String dirPath = AppUtils.getRecordingsDir(this.b, false );
        final String path = a.b.b.a.a_2.e(dirPath, "/", FileNameUtils.getFileName(r.getFilePath()));
        Log.d(TAG, "  path   =" + path);
        // mkdir creates only the last directory; one that already exists is left as it is.
        new File(dirPath).mkdir();
        AudioFfmpegHelper.getInstance();
        String filePath = r.getFilePath();
        a.c.a.b_2 callback = new a.c.a.b_2() {
            @Override
            public void a(long executionId, int returnCode) {
                if (returnCode == 0) {
                    // The source file is removed only after a zero return code, and the delete
                    // result is only logged.
                    boolean result = new File(r.getFilePath()).delete();
                    Log.i("ffmpeg", "Async command execution completed successfully.  duration= " + AppUtils.formatDuration(Long.parseLong(FileNameUtils.getDuration(path))) + "  file delete=" + result);
                    r.setFilePath(path);
                    r.setLength(Long.parseLong(FileNameUtils.getDuration(path)));
                    // Stored before the update so the view model's current recording is the one
                    // just saved; FileChangedCallback reports the outcome on renameMessage.
                    recording = r;
                    repository.updateRecording(recording, b, new FileChangedCallback(FileViewerViewModel.this) );
                } else if (returnCode == 255) {
                    copyMessage.setValue(R.string.copy_cancel);
                    Log.i("ffmpeg", "Async command execution cancelled by user.");
                } else {
                    copyMessage.setValue(R.string.copy_error);
                    Log.i("ffmpeg", "  msg=" + Config.b()
                            + String.format("   Async command execution failed with rc=%d.", returnCode));
                }
            }
        };
        // The command lists "-i", then the source path, then the target path.
        String[] command = {"-i", filePath, path};
        a.b.b.a.a_2.s(a.b.b.a.a_2.j("command = "), command.toString(), "ffmpeg");
        a.c.a.c_2.a(command, callback);
    }

    /**
     * A take saved while the app was killed (see SessionManager.syncRecording) is converted into
     * the library the same way.
     */
    public void restoreRecording(Recording r) {
        convertRecording(r);
    }

    /**
     * Posts rename success or failure strings to renameMessage, the same stream that
     * FileChangedCallback uses, so one observer shows both kinds of toast.
     */
    public static class RenameCallback implements RecordingsRepositoryInterface.OperationResult {

        private final FileViewerViewModel viewModel;

        public RenameCallback(FileViewerViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onInserted(long id) {
            // Nothing to do here.
        }

        @Override
        public void onSuccess() {
            viewModel.renameMessage.setValue(R.string.toast_file_renamed);
        }

        @Override
        public void onFailure() {
            viewModel.renameMessage.setValue(R.string.toast_file_renamed_error);
        }
    }
    /**
     * Hands the recording and new name to the repository's four-argument updateRecording;
     * RenameCallback turns the outcome into a toast string.
     */
    public void  renameRecording( Recording recording, String newFileName) {

        repository.updateRecording(recording,
                newFileName,
                b,
                new FileViewerViewModel.RenameCallback(this));
    }

}
