/*
 * Listens for the Google sign-out task started during logout; when that task completes, it logs
 * the task's result and calls DashboardFragment.logoutAndFinish.
 */
package app.dashboard.ui;

import android.util.Log;

public class GoogleLogoutListener implements a.h.a.e.j.c_2<Void> {
    public final DashboardFragment fragment;
    public GoogleLogoutListener(DashboardFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void a(a.h.a.e.j.h_2<Void> task) {
        Log.d("PodcastApp  :", " google logout success=" + task.l());
        DashboardFragment.logoutAndFinish(fragment);

    }
}
