/*
 * Keeps a row's data binding so onBindViewHolder can set the recording and the button visibility
 * on it directly.
 */
package app.library.fileviewer;

import app.databinding.RecordingItemBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the view of a recording item.
 */
public class RecordingViewHolder extends RecyclerView.b0 {
    public final RecordingItemBinding binding;

    public RecordingViewHolder(RecordingItemBinding binding) {
        super(binding.g);
        this.binding = binding;
    }
}
