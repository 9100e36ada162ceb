/*
 * Click handler that asks AppUtils.pickFile to pick a file for the held fragment, passing 22 as
 * its code.
 */
package app.bgmusic;

import android.view.View;

import app.util.AppUtils;

public final class ReportClickListener implements View.OnClickListener {
    public final SoundListFragment target;

    @Override
    public final void onClick(View view) {
        AppUtils.pickFile(this.target, 22);
    }

    public ReportClickListener(SoundListFragment reportTarget) {
        this.target = reportTarget;
    }
}
