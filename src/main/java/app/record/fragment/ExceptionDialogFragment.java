/*
 * A dialog fragment that shows the recorder-initialisation error text and can be closed only from
 * its btn_yes button. RecordFragment shows it when errorEvent carries an AppException or an
 * AppThrowable.
 */
package app.record.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtils;
import app.util.AppUtils;

import com.velbezo.R;

public class ExceptionDialogFragment extends c.n.a.c_2 implements View.OnClickListener {
    public TextView okButton;

    @Override
    public void onClick(View view) {
        AppUtils.hideKeyboard(view, getActivity());
        // The keyboard is hidden on any click, but only btn_yes calls dismiss.
        if (view.getId() == R.id.btn_yes) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // applyWindowStyle receives 0 and the dialog's window before the dialog is returned, so
        // the window is styled before it is shown.
        StringUtils.applyWindowStyle(0, onCreateDialog.getWindow());
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_exception_view, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.tv_sub)).setText(getContext().getString(R.string.err_msg_rec_init));
        this.okButton = (TextView) inflate.findViewById(R.id.btn_yes);
        this.okButton.setOnClickListener(this);
        // With cancelable off, back presses and outside touches leave the dialog open, so btn_yes
        // is the way out.
        setCancelable(false);
        return inflate;
    }
}
