package app.bgmusic;

/**
 * Appends the loading placeholder row, then requests the next page from the view model.
 */
public class LoadMoreRunnable implements Runnable {
    public final SoundListFragment fragment;

    public LoadMoreRunnable(SoundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SoundListAdapter adapter = fragment.adapter;

        // A null entry shows the loading placeholder at the end of the list
        adapter.sounds.add(null);
        int position = adapter.sounds.size() - 1;
        // Only the new last row is notified, so earlier rows are not rebound.
        adapter.notifyItemInserted(position);
        fragment.viewModel.loadSounds();
    }
}
