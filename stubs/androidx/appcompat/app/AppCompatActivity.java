// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity (c.n.a.e_2) with an
// AppCompatDelegate that applies the default night mode, and a Toolbar set as its action bar.
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends c.n.a.e_2 {
    private AppCompatDelegate mDelegate;
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mDelegate = new AppCompatDelegate(this);
        mDelegate.b();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDelegate != null) {
            mDelegate.remove();
        }
    }

    public void setSupportActionBar(Toolbar toolbar) {
        toolbar.setTitle(getTitle());
        mActionBar = new ActionBar(toolbar, getTitle());
    }

    public ActionBar getSupportActionBar() {
        return mActionBar;
    }
}
