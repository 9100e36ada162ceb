/*
 * Shows a modal yes/no dialog before leaving the editor. Its wording comes from the
 * SegmentViewModel shared through the host activity. onCreateView binds that view model and both
 * click listeners, so it must run before any click. The yes button posts an HSCloseEvent on the
 * default EventBus and then dismisses. The no button only dismisses.
 */
package app.edit.dialogs;

import androidx.lifecycle.ViewModelProviders;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.audio.edit2.SegmentViewModel;

import app.util.AppUtils;

import com.velbezo.R;
import com.velbezo.common.event.HSCloseEvent;

import org.greenrobot.eventbus.EventBus;

public class ConfirmExitDialog extends c.n.a.c_2 implements View.OnClickListener {

    public Button noButton;
    public TextView yesButton;
    public SegmentViewModel editViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_ask, container, false);
        // Scoped to the activity, so the dialog gets the same instance as any other component that
        // asks this activity for a SegmentViewModel.
        editViewModel = ViewModelProviders.of(getActivity()).get(SegmentViewModel.class);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_text);

        // The checks run in order. When busy is set, the save-changes prompt wins even if several
        // paths exist. Otherwise more than one entry in paths means there are edits to discard,
        // and a single entry or none gives the plain exit prompt.
        if (editViewModel.busy) {
            textView.setText(getString(R.string.are_u_sure_save_changes));
        } else if (editViewModel.paths.size() > 1) {
            textView.setText(getString(R.string.are_u_sure_discard_changes));
        } else {
            textView.setText(getString(R.string.are_u_sure_exit));
        }

        yesButton = (TextView) inflate.findViewById(R.id.btn_yes);
        noButton = (Button) inflate.findViewById(R.id.btn_no);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        // Back press and outside touches do not close it, so the user has to pick one of the two
        // buttons.
        setCancelable(false);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        AppUtils.handleClick(v, getActivity());
        switch (v.getId()) {
            case R.id.btn_no:
                dismiss();
                break;

            case R.id.btn_yes: {
                // The dialog does no closing work itself; whatever subscribes to HSCloseEvent acts
                // on it, and the event is posted before the dismiss.
                EventBus.getDefault().post(new HSCloseEvent());
                dismiss();
            }
            break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        a.b.b.a.a_2.o(0, onCreateDialog.getWindow());
        return onCreateDialog;
    }
}
