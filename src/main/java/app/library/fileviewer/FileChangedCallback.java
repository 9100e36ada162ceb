/*
 * Turns the result of a repository update into a toast string resource on the view model's
 * renameMessage, with its own string for success and for failure. The update follows a replaced or
 * converted file. Inserts are ignored.
 */
package app.library.fileviewer;

import com.velbezo.R;
import com.velbezo.record.database.RecordingsRepositoryInterface;

public class FileChangedCallback implements RecordingsRepositoryInterface.OperationResult {

    public final FileViewerViewModel viewModel;

    public FileChangedCallback(FileViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onInserted(long id) {
        // Nothing to do here.
    }

    @Override
    public void onSuccess() {
        viewModel.renameMessage.setValue(R.string.toast_file_changed);
    }

    @Override
    public void onFailure() {
        viewModel.renameMessage.setValue(R.string.toast_file_changed_error);
    }
}
