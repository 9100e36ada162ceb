/*
 * Shows a modal yes/no popup from layout_final_popup_view. The yes button posts an
 * HSEpisodeClickCreateContinueEvent on the default EventBus and dismisses. The no button only
 * dismisses. onCreateView wires both listeners, so clicks work only after the view is built.
 */
package app.edit.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.AppUtils;

import com.velbezo.R;
import com.velbezo.common.event.HSEpisodeClickCreateContinueEvent;

import org.greenrobot.eventbus.EventBus;

public class FinalPopupDialog extends c.n.a.c_2 implements View.OnClickListener {
    public Button noButton;
    public TextView yesButton;

    @Override
    public void onClick(View v) {
        AppUtils.handleClick(v, getActivity());
        switch (v.getId()) {
            case R.id.btn_no:
                dismiss();
                break;

            case R.id.btn_yes: {
                // Subscribers to this event carry out the continue action; this dialog only
                // announces the choice and closes.
                EventBus.getDefault().post(new HSEpisodeClickCreateContinueEvent());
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

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The yes view is cast to TextView while the no view is cast to Button, so the layout's
        // element types must match these casts.
        View inflate = layoutInflater.inflate(R.layout.layout_final_popup_view, viewGroup, false);

        yesButton = (TextView) inflate.findViewById(R.id.btn_yes);
        noButton = (Button) inflate.findViewById(R.id.btn_no);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        // Back press and outside touches are ignored, which forces an explicit yes or no.
        setCancelable(false);
        return inflate;
    }
}
