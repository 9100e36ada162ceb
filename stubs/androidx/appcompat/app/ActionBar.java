// Stand-in for androidx.appcompat.app.ActionBar: the action bar over the Toolbar given to
// setSupportActionBar; n = setDisplayShowTitleEnabled.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class ActionBar {
    private final Toolbar mToolbar;
    private final CharSequence mTitle;

    ActionBar(Toolbar toolbar, CharSequence title) {
        mToolbar = toolbar;
        mTitle = title;
    }

    /** setDisplayShowTitleEnabled */
    public void n(boolean showTitle) {
        mToolbar.setTitle(showTitle ? mTitle : null);
    }
}
