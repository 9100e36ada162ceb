package app.library.fileviewer;

import com.velbezo.record.database.Recording;

/**
 * Item callback passed to the {@link RecordingAdapter}.
 */
public class RecordingDiffCallback extends c.u.b.q.d_2<Recording> {
    /** The same recording keeps its id through a rename. */
    @Override
    public boolean areItemsTheSame(Recording oldItem, Recording newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(Recording oldItem, Recording newItem) {
        return oldItem.equals(newItem) && oldItem.getLength() == newItem.getLength()
                && oldItem.getTimeAdded() == newItem.getTimeAdded();
    }
}
