/*
 * Observer that maps Integer status codes to actions on WaveEditActivity, using an AlertDialog
 * built from the view_progress layout. Codes 6, 11, 14 and 17 build and show that dialog and store
 * its message view in headerView. Error codes 4, 13, 16, 7 and 10 then hide its progress bar,
 * rewrite headerView and make it cancelable, so they need a start code to have run first. Codes 1,
 * 9, 12 and 15 call hideProgress; 1 also tells the fragment tagged "edit" that editing is ready,
 * and the rest show a toast. Code 2 refreshes buttons and the index.
 */
package app.edit.progress;

import app.edit.dialogs.EditFragmentCallback;

import app.util.AppUtils;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.edit.activity.WaveEditActivity;

import java.util.Objects;

// Updates the progress UI for each processing status code.
public final class WaveEditStateObserver implements Observer {
    public final WaveEditActivity activity;

    @Override
    public final void onChanged(Object obj) {
        WaveEditActivity waveEditActivity = this.activity;
        Integer num = (Integer) obj;
        Objects.requireNonNull(waveEditActivity);

        switch (num) {
            case 1:
                waveEditActivity.hideProgress();

                // The fragment registered under tag "edit" must implement EditFragmentCallback, or
                // this cast throws.
                EditFragmentCallback editFragmentCallback = (EditFragmentCallback) waveEditActivity.getSupportFragmentManager().c("edit");
                editFragmentCallback.onEditReady();
                return;
            case 2:
                waveEditActivity.updateButtonStates();
                // Appending "" converts the int index to a string for the view.
                waveEditActivity.indexView.setText(waveEditActivity.viewModel.currentIndex + "");
                return;
            case 3:
            case 5:
            case 8:
            default:
                return;
            case 4:
            case 13:
            case 16:
                // Hiding the bar leaves only the error message in the dialog, and cancelable lets
                // the user close it.
                waveEditActivity.progressDialog.findViewById(R.id.progressbar).setVisibility(View.GONE);
                waveEditActivity.headerView.setText(R.string.error_processing);
                waveEditActivity.progressDialog.setCancelable(true);
                return;
            case 6:
            case 11:
            case 14:
            case 17:
                AlertDialog.Builder builder = new AlertDialog.Builder(waveEditActivity);
                // The dialog starts non-cancelable while work runs; the error codes later switch
                // it to cancelable.
                builder.setCancelable(false);
                View inflate = LayoutInflater.from(waveEditActivity).inflate(R.layout.view_progress, null);

                // Kept on the activity so that later error codes can change the text of this same
                // view.
                waveEditActivity.headerView = (TextView) inflate.findViewById(R.id.tv_msg);

                waveEditActivity.headerView.setText(waveEditActivity.getString(R.string.processing));
                builder.setView(inflate);
                // Each start code overwrites progressDialog with a new dialog, and later codes act
                // on whichever dialog was stored last.
                waveEditActivity.progressDialog = builder.create();
                a.b.b.a.a_2.o(0, waveEditActivity.progressDialog.getWindow());

                waveEditActivity.progressDialog.show();
                return;
            case 7:
            case 10:
                // The background-loop error uses the same hide-and-retitle steps as the processing
                // error, with a different message.
                waveEditActivity.progressDialog.findViewById(R.id.progressbar).setVisibility(View.GONE);
                waveEditActivity.headerView.setText(R.string.error_bg_loop);
                waveEditActivity.progressDialog.setCancelable(true);
                return;
            case 9:
                waveEditActivity.hideProgress();
                AppUtils.showToast("bg music added", waveEditActivity, R.drawable.toast_bg);
                return;
            case 12:
                waveEditActivity.hideProgress();
                // Deleting and saving an area each close the progress UI and then confirm with
                // their own toast text.
                AppUtils.showToast(waveEditActivity.getString(R.string.area_deleted), waveEditActivity, R.drawable.toast_bg);
                return;
            case 15:
                waveEditActivity.hideProgress();
                AppUtils.showToast(waveEditActivity.getString(R.string.area_saved), waveEditActivity, R.drawable.toast_bg);
                return;
        }
    }

    public WaveEditStateObserver(WaveEditActivity waveEditActivity) {
        this.activity = waveEditActivity;
    }
}
