/*
 * Handles the add choice in the StudioFragment's dialog. It acts on the view model's editingIndex
 * and then cancels the dialog in every case.
 */
package app.studio.help;

import android.view.View;

import app.studio.edit.StudioEditViewModel;

import com.velbezo.studio.model.EpisodeSegment;

public final class AddSegmentClickListener implements View.OnClickListener {
    public final StudioFragment fragment;

    public AddSegmentClickListener(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StudioFragment studioFragment = this.fragment;
        StudioEditViewModel studioEditViewModel = studioFragment.viewModel;
        int editingIndex = studioEditViewModel.editingIndex;
        // With 1, reports pendingIndex to segmentActionListener with code 2. With 2, removes a new
        // EpisodeSegment built with 1 when the edited view's grandparent is prerollView, and with
        // 4 otherwise. Any other value only closes the dialog.
        if (editingIndex == 1) {
            studioFragment.segmentActionListener.onItemRangeRemoved(studioEditViewModel.pendingIndex, 2);
        } else if (editingIndex == 2) {
            if (studioEditViewModel.view.getParent().getParent() == studioFragment.prerollView) {
                studioFragment.viewModel.removeSegment(new EpisodeSegment(1, "", ""));
            } else {
                studioFragment.viewModel.removeSegment(new EpisodeSegment(4, "", ""));
            }
        }
        studioFragment.dialog.cancel();
    }
}
