/*
 * Opens the post-recording dialog when progressEvent carries the toast_recording_saved id. If
 * Analytics.useSavingDialog is true it opens SavingDialogFragment; otherwise it opens
 * SaveFileFragment for naming, editing or deleting. Other ids are ignored.
 */
package app.record.fragment;

import shared.helper.Analytics;

import androidx.lifecycle.Observer;

import com.velbezo.R;

import java.util.Objects;

public final class RecordingSavedObserver implements Observer {
    public final RecordFragment fragment;

    public RecordingSavedObserver(RecordFragment recordingsFragment) {
        this.fragment = recordingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        Objects.requireNonNull(this.fragment);
        if (num.intValue() == R.string.toast_recording_saved) {
            if (Analytics.useSavingDialog()) {
                c.n.a.j_2 supportFragmentManager = this.fragment.getActivity().getSupportFragmentManager();
                // Each dialog is added to the activity's fragment manager under its class name as
                // the tag.
                new SavingDialogFragment().show(supportFragmentManager, SavingDialogFragment.class.getName());
                return;
            }
            c.n.a.j_2 supportFragmentManager = this.fragment.getActivity().getSupportFragmentManager();
            new SaveFileFragment().show(supportFragmentManager, SaveFileFragment.class.getName());
        }
    }
}
