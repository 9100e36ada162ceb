/*
 * A yes/no merge dialog that the user cannot dismiss. Yes posts an HSFileMergeEvent on the default
 * EventBus and logs clk_merge under Studio before dismissing. No only dismisses. The fragment
 * itself listens to both buttons and tells them apart by view id.
 */
package app.studio.help;

import app.util.AppUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velbezo.R;
import com.velbezo.common.event.HSFileMergeEvent;
import com.velbezo.tracking.TrackUtil;

import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class MergeConfirmDialogFragment extends c.n.a.c_2 implements View.OnClickListener {
    public TextView yesButton;
    public Button noButton;

    public MergeConfirmDialogFragment() {

    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard for any tapped view before the switch.
        AppUtils.hideKeyboard(view, getActivity());
        // Any other id matches no case and leaves the dialog open.
        switch (view.getId()) {
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.btn_yes:
                EventBus.getDefault().post(new HSFileMergeEvent());
                TrackUtil.logEvent("clk_merge", "Studio");
                dismiss();
                break;
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Passes 0 and the new dialog's window to StringUtils.setWindowBackground, as
        // SavingDialogFragment does.
        StringUtils.setWindowBackground(0, dialog.getWindow());
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_ask_merge_view, container, false);

        yesButton = view.findViewById(R.id.btn_yes);
        noButton = view.findViewById(R.id.btn_no);


        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        // Back presses and outside taps are ignored, so only the two buttons close it.
        setCancelable(false);

        return view;
    }
}
