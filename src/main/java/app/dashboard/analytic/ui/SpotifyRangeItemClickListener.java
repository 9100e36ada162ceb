/*
 * Handles a pick in the short day-range popup. It stores the position as rangeIndexShort, puts the
 * label from DAY_RANGE_LABELS on spotifyDaysSelectButton and reloads the short analytics. It then
 * closes the popup and logs a "days_range_spotify" event with the chosen label.
 */
package app.dashboard.analytic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import app.dashboard.analytic.AnalyticViewModel;

import com.velbezo.tracking.TrackUtil;

public final class SpotifyRangeItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AnalyticFragment fragment = this.fragment;
        ListPopupWindow popup = this.popup;
        // This is set before loadShortAnalytics runs, so that load can read the new range.
        fragment.viewModel.rangeIndexShort = position;
        // The position must be within DAY_RANGE_LABELS, or this throws
        // ArrayIndexOutOfBoundsException.
        fragment.spotifyDaysSelectButton.setText(AnalyticViewModel.DAY_RANGE_LABELS[position]);
        fragment.viewModel.loadShortAnalytics();
        popup.dismiss();

        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Analytic");
        // The label is read through rangeIndexShort, which was just set to position.
        bundle.putString("value", AnalyticViewModel.DAY_RANGE_LABELS[fragment.viewModel.rangeIndexShort]);
        TrackUtil.logEvent("days_range_spotify", bundle);
    }

    public SpotifyRangeItemClickListener(AnalyticFragment analyticFragment, ListPopupWindow listPopupWindow){
        this.fragment = analyticFragment;
        this.popup = listPopupWindow;
    }


    // These fields should be filled in the constructor declared above.

    public final AnalyticFragment fragment;

    public final ListPopupWindow popup;
}
