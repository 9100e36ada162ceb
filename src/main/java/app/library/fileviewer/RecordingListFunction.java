package app.library.fileviewer;

import androidx.arch.core.util.Function;

import com.velbezo.record.database.Recording;

import java.util.List;

/**
 * Maps each loaded list of recordings onto itself, ending the loading state and telling the view
 * model whether there is anything to show.
 */
public class RecordingListFunction implements Function<List<Recording>, List<Recording>> {
    public final FileViewerViewModel viewModel;

    public RecordingListFunction(FileViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Recording> apply(List<Recording> list) {
        viewModel.isLoading.set(false);
        viewModel.hasItems.set(list != null && !list.isEmpty());
        return list;
    }
}
