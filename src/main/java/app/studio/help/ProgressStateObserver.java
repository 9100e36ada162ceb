/*
 * Maps integer states from the studio view model onto the ProgressActivity's progress indicator,
 * toasts and file opening. States 3, 4, 7, 9 and 10 hide the progress, then open outputPath, show
 * an error toast, or show bg_music_added. States 5, 6 and 11 show the processing progress. 8 and
 * every other value do nothing.
 */
package app.studio.help;

import androidx.lifecycle.Observer;
import com.velbezo.R;

import app.ui.ProgressActivity;
import app.util.AppUtils;

public final class ProgressStateObserver implements Observer {

    public final StudioFragment fragment;

    public ProgressStateObserver(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        StudioFragment studioFragment = fragment;
        // Unboxing requires each emitted value to be a non-null Integer.
        int intValue = ((Integer) obj).intValue();
        // 11 skips the switch, and 5 and 6 break out of it. Both paths reach showProgress below,
        // while every other case returns early.
        if (intValue != 11) {
            switch (intValue) {
                // Each branch assumes the result of getActivity() is a ProgressActivity, or the cast throws.
                case 3:
                    ((ProgressActivity) studioFragment.getActivity()).hideProgress();
                    AppUtils.openFile(studioFragment.getActivity(), studioFragment.viewModel.outputPath, 11);
                    return;
                case 4:
                    ((ProgressActivity) studioFragment.getActivity()).hideProgress();
                    AppUtils.showToast(studioFragment.getActivity(), studioFragment.getString(R.string.error_in_file_merging), R.drawable.toast_bg_error);
                    return;
                case 5:
                case 6:
                    break;
                case 7:
                    ((ProgressActivity) studioFragment.getActivity()).hideProgress();
                    AppUtils.showToast(studioFragment.getActivity(), studioFragment.getString(R.string.error_bg_loop), R.drawable.toast_bg_error);
                    return;
                case 8:
                default:
                    return;
                case 9:
                    // Calls g with selectedIndex on the adapter before hiding the progress.
                    studioFragment.adapter.g(studioFragment.viewModel.selectedIndex);
                    ((ProgressActivity) studioFragment.getActivity()).hideProgress();
                    AppUtils.showToast(studioFragment.getString(R.string.bg_music_added), studioFragment.getActivity(), R.drawable.toast_bg);
                    return;
                case 10:
                    ((ProgressActivity) studioFragment.getActivity()).hideProgress();
                    AppUtils.showToast(studioFragment.getActivity(), studioFragment.getString(R.string.error_bg_loop), R.drawable.toast_bg_error);
                    return;
            }
        }
        ((ProgressActivity) studioFragment.getActivity()).showProgress(R.string.processing);
    }

}
