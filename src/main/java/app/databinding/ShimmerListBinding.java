/*
 * Abstract base binding for a list screen built from fragment_bgmusic: it holds a shimmer
 * placeholder, a RecyclerView, an add-from-library label and a no-internet view, plus the
 * SoundViewModel that a subclass observes to switch their visibility.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velbezo.R;

import app.bgmusic.SoundViewModel;

public abstract class ShimmerListBinding extends ViewDataBinding {
    public static final int NO_INCLUDE_INDEX = 0;
    public final ShimmerFrameLayout shimmerLayout;
    public final RecyclerView recyclerView;
    public final TextView addFromLibraryText;
    public final View noInternetView;
    public SoundViewModel viewModel;

    /**
     * localFieldId goes straight to ViewDataBinding; LibraryListBinding passes 4, its number of
     * observed fields.
     */
    public ShimmerListBinding(Object bindingComponent, View root, int localFieldId, ShimmerFrameLayout shimmerLayout, RecyclerView list, TextView addFromLibraryText, View divider, View internetView) {
        super(bindingComponent, root, localFieldId);

        this.shimmerLayout = shimmerLayout;
        this.recyclerView = list;
        this.addFromLibraryText = addFromLibraryText;

        this.noInternetView = internetView;
    }

    /**
     * The inflated binding is returned as this type by inference, so the binding generated for
     * fragment_bgmusic has to be a subclass; no binding component is passed.
     */
    public static ShimmerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bgmusic, root, attachToRoot, null);
    }

    public abstract void setViewModel(SoundViewModel viewModel);
}
