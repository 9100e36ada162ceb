package app.library.fileviewer;

import com.velbezo.record.database.Recording;

/**
 * Item callback passed to the {@link RecordingAdapter}.
 */
public class RecordingDiffCallback extends c.u.b.q.d_2<Recording> {
}
