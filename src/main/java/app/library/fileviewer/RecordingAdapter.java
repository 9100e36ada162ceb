/*
 * Binds each Recording of the diffed list to a fragment_file_viewer_item row and also listens to
 * the player. Every new row gets an ItemEventHandler holding this adapter as its item view model.
 * Each bind reads isForAdd from the view model: pick mode hides the play button and shows the
 * share button, and the other mode does the reverse. Playing, state and duration changes all call
 * c_4.b(). Messages, positions, selections and path changes are ignored.
 */
package app.library.fileviewer;

import app.databinding.RecordingItemBinding;
import app.player.RecordingListener;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import c.u.b.z;

import com.velbezo.R;
import com.velbezo.record.database.Recording;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Recording}.
 */
public class RecordingAdapter extends z implements RecordingListener {

    private static final String TAG = "VelbeZo  :";

    public final FileViewerViewModel viewModel;


    /**
     * Constructor with a diff callback and the {@link FileViewerViewModel}.
     */
    public RecordingAdapter(c.u.b.q.d_2<Recording> diffCallback,
                     FileViewerViewModel viewModel) {
        // The diff callback goes to the superclass, which compares old and new lists by recording
        // id and contents.
        super(diffCallback);
        this.viewModel = viewModel;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.b0 holder, int position) {
        RecordingViewHolder recordingViewHolder = (RecordingViewHolder) holder;
        Recording item = (Recording) e.f.get(position);
        boolean viewModeVideo = viewModel.isForAdd;
        recordingViewHolder.binding.setRecording(item);
        recordingViewHolder.binding.e();
        ((RecordingViewHolder) holder).binding.btnPlay.setVisibility(viewModeVideo ? View.GONE : View.VISIBLE);
        ((RecordingViewHolder) holder).binding.btnShare.setVisibility(viewModeVideo ? View.VISIBLE: View.GONE);
    }

    @Override
    public RecyclerView.b0 onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        RecordingItemBinding binding = (RecordingItemBinding) ViewDataBinding.g(
                layoutInflater, R.layout.fragment_file_viewer_item, parent, false, null);
        binding.setItemViewModel(new ItemEventHandler(this));
        return new RecordingViewHolder(binding);
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onPlayingChanged( boolean updateAdapter) {
        Log.d(TAG, "adapter onPlayPauseChanged " + updateAdapter);
        c_4.b();
    }

    @Override
    public void onPositionChanged( long newPosition) {
    }

    @Override
    public void onRecordingSelected(Recording recording) {

    }

    @Override
    public void onStateChanged(int newState) {
        c_4.b();
    }

    @Override
    public void onDurationChanged(long newDuration) {
        c_4.b();
    }
    @Override
    public void onPathChanged(String newPath) {
    }


}
