/*
 * Handles a pick in the day-range popup for the full analytics. It stores the picked position in
 * the view model, puts the matching label on the select button and reloads all analytics. It then
 * closes the popup and logs a "days_range" event that carries the screen name and the picked
 * label.
 */
package app.dashboard.analytic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import app.dashboard.analytic.AnalyticViewModel;

import com.velbezo.tracking.TrackUtil;

public final class DaysRangeItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AnalyticFragment fragment = this.fragment;
        ListPopupWindow popup = this.popup;
        // This is set before loadAllAnalytics runs, so anything that reads rangeIndexAll during
        // the load sees the new choice.
        fragment.viewModel.rangeIndexAll = position;
        // The position must be a valid index into DAY_RANGE_LABELS_ALL, or this throws
        // ArrayIndexOutOfBoundsException.
        fragment.daysSelectButton.setText(AnalyticViewModel.DAY_RANGE_LABELS_ALL[position]);
        fragment.viewModel.loadAllAnalytics();
        popup.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Analytic");
        // The label is read back through rangeIndexAll, which equals position here.
        bundle.putString("value", AnalyticViewModel.DAY_RANGE_LABELS_ALL[fragment.viewModel.rangeIndexAll]);
        TrackUtil.logEvent("days_range", bundle);
    }

    public DaysRangeItemClickListener(AnalyticFragment analyticFragment, ListPopupWindow listPopupWindow){
        this.fragment = analyticFragment;
        this.popup = listPopupWindow;
    }


    // These fields should be filled in the constructor declared above.

    public final AnalyticFragment fragment;

    public final ListPopupWindow popup;
}
