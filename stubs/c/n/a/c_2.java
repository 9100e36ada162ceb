// Stand-in for androidx.fragment.app.DialogFragment (c.n.a.c_2): a fragment added without a container
// whose view is shown in a real android.app.Dialog (onCreateDialog), shown at onStart and dismissed
// with the fragment.
package c.n.a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class c_2 extends Fragment implements DialogInterface.OnDismissListener {
    private Dialog mDialog;
    private boolean mCancelable = true;
    private boolean mDismissed;
    private boolean mViewDestroyed;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.f(0, this, tag, 1);
        transaction.d();
    }

    public void dismiss() {
        dismissInternal(false, false);
    }

    private void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        mViewDestroyed = true;
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction().remove(this);
            if (allowStateLoss) {
                transaction.e();
            } else {
                transaction.d();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismissInternal(true, true);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        mDialog = onCreateDialog(savedInstanceState);
        return LayoutInflater.from(mDialog.getContext());
    }

    @Override
    protected void afterActivityCreated() {
        if (mDialog == null) {
            return;
        }
        if (getView() != null) {
            mDialog.setContentView(getView());
        }
        mDialog.setOwnerActivity(getActivity());
        mDialog.setCancelable(mCancelable);
        mDialog.setOnDismissListener(this);
    }

    @Override
    protected void afterStart() {
        if (mDialog != null) {
            mViewDestroyed = false;
            mDialog.show();
        }
    }

    @Override
    protected void afterStop() {
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    protected void afterDestroyView() {
        if (mDialog != null) {
            mViewDestroyed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
