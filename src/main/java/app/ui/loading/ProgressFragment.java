package app.ui.loading;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Holds view references in public fields; this class never assigns them itself.
 */
public class ProgressFragment extends Fragment {

    public View rootView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageButton closeButton;
    /** The header bar, its action text and its back button, looked up by subclasses with a header. */
    public View headerView;
    public TextView actionView;
    public ImageButton backButton;

}
