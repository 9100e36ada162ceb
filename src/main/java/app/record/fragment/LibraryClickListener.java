/*
 * Opens a file picker from the record screen by calling AppUtils.pickFile with 4 and null. It then
 * logs a screen_view event for the Library screen, tagged with how that screen was reached.
 */
package app.record.fragment;

import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;

import com.velbezo.tracking.TrackUtil;

public final class LibraryClickListener implements View.OnClickListener {
    public final RecordFragment fragment;

    public LibraryClickListener(RecordFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.pickFile(this.fragment.getActivity(), 4, null);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Library");
        bundle.putString("method", "add from lib of create");
        TrackUtil.logEvent("screen_view", bundle);
    }
}
