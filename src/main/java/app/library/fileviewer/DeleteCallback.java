/*
 * Reports how deleting a recording went. A failed or successful repository operation posts the
 * matching toast string resource to the view model's deleteMessage, which the fragment observes.
 * Inserts are ignored.
 */
package app.library.fileviewer;

import com.velbezo.R;
import com.velbezo.record.database.RecordingsRepositoryInterface;

public class DeleteCallback implements RecordingsRepositoryInterface.OperationResult {

    public final FileViewerViewModel viewModel;

    public DeleteCallback(FileViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onInserted(long id) {
        // Nothing to do here.
    }

    @Override
    public void onSuccess() {
        viewModel.deleteMessage.setValue(R.string.toast_recording_deleted);
    }

    @Override
    public void onFailure() {
        viewModel.deleteMessage.setValue(R.string.toast_recording_deleted_error);
    }
}
