/*
 * Abstract holder for the shimmer header's views and its PublishPlatformViewModel variable; a
 * subclass implements setHeaderViewModel to fill mHeaderViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.episode.publish.PublishPlatformViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerHeaderBinding extends ViewDataBinding {
    public static final int NONE;
    static {
        NONE = 0;
    }

    /**
     * Views are kept by position: the shimmer layout and the container, the first and third text
     * views as title and subtitle, and the second-to-last view as divider.
     */
    public ShimmerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, View view, ShimmerFrameLayout shimmerFrameLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, View view2, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerFrameLayout;
        this.container = relativeLayout;
        this.titleText = textView;
        this.subtitleText = textView3;
        this.divider = view2;
    }

    public final RelativeLayout container;
    public final View divider;
    public final TextView subtitleText;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView titleText;
    /**
     * Null until setHeaderViewModel runs.
     */
    public PublishPlatformViewModel mHeaderViewModel;

    public abstract void setHeaderViewModel(PublishPlatformViewModel HeaderViewModel);
}
