// Stand-in for androidx.fragment.app.FragmentHostCallback (c.n.a.i_2): the activity that hosts fragments;
// k = onShouldShowRequestPermissionRationale.
package c.n.a;

public class i_2 {
    public final e_2 mActivity;

    public i_2(e_2 activity) {
        mActivity = activity;
    }

    /** onShouldShowRequestPermissionRationale */
    public boolean k(String permission) {
        return mActivity.shouldShowRequestPermissionRationale(permission);
    }
}
