/*
 * Declares the six views of a file list screen, a nullable view model field and an abstract setter
 * for that model, which a binding subclass fills in and implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.library.fileviewer.FileViewerViewModel;

public abstract class ImportBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    @NonNull
    public final Button addButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView episodeList;
    @NonNull
    public final View divider;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @Nullable
    public FileViewerViewModel viewModel;

    /**
     * Passes localFieldCount to ViewDataBinding, which sizes the table of observables a subclass
     * may register; the subclass hands over the views it has already located.
     */
    public ImportBaseBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, RecyclerView episodeList, TextView titleText, Button addButton, View divider, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.episodeList = episodeList;
        this.titleText = titleText;
        this.addButton = addButton;
        this.divider = divider;
        this.emptyText = emptyText;
    }

    /**
     * The implementation shown stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable FileViewerViewModel viewModel);
}
