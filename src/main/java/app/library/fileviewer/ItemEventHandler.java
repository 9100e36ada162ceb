package app.library.fileviewer;

/**
 * An implementation of {@link ItemEventListener} that holds the {@link RecordingAdapter}.
 */
public class ItemEventHandler implements ItemEventListener {

    /**
     * Gives the item layout access to the adapter that created it.
     */
    public final RecordingAdapter adapter;

    public ItemEventHandler(RecordingAdapter adapter) {
        this.adapter = adapter;
    }

}
