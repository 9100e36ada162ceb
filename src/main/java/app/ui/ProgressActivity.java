/*
 * Base activity that owns one progress dialog, created on first use and reused afterwards, plus
 * helpers that place fragments in the layout's fragment container. Every showProgress variant
 * funnels into showProgress(boolean), which updates cancelability, shows the dialog if it is
 * hidden and sets the view_progress content. The message setters look up tv_msg in that content,
 * so they must follow a showProgress call. hideProgress cancels the dialog, and onDestroy calls it
 * before the superclass teardown.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.b.c.i_2;
import c.n.a.s;

import com.velbezo.R;

import a.b.b.a.a_2;

public class ProgressActivity extends i_2 {
    private ProgressDialog dialog;

    public void showProgress() {
        showProgress(false);
    }

    public void replaceFragment(Fragment fragment) {
        s fm = getSupportFragmentManager().a();
        fm.g(R.id.fragment_container, fragment, null);
        fm.c(fragment.getClass().getName());
        fm.d();
    }

    public void showProgress(final boolean isCancelable) {
        initProgressDialog(isCancelable);
        if (dialog != null && !dialog.isShowing())
            dialog.show();

        final LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.view_progress, null);
        // setDialogMsg depends on this call, because tv_msg is found only inside the view_progress
        // layout.
        dialog.setContentView(R.layout.view_progress);
    }

    public void setDialogMsg(String msg) {
        Log.d("AcmeApp  :", "upload dialog set text=" + msg);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
    }

    public void setDialogMsg(int msg) {
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(getString(msg));
    }

    public void openFragment(Fragment fragment) {
        s fm = getSupportFragmentManager().a();
        fm.g(R.id.fragment_container, fragment, fragment.getClass().getName());
        fm.d();
    }

    public void showProgress(int msg) {
        showProgress(false);
        setDialogMsg(msg);
    }

    public void showProgress(int msg, boolean isCancelable) {
        showProgress(isCancelable);
        setDialogMsg(msg);
    }

    public void hideProgress() {
        if (dialog != null)
            dialog.cancel();
    }

    public void initProgressDialog(final boolean isCancelable) {
        // An existing dialog only has its cancelability updated, so a later showProgress(true)
        // makes the same dialog dismissible.
        if (dialog != null)
            dialog.setCancelable(isCancelable);
        else {
            dialog = new ProgressDialog(this);
            a_2.o(0, dialog.getWindow());
            dialog.setCancelable(isCancelable);
        }
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
