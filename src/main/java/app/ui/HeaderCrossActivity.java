/*
 * Variant of the header base screen with only a title and a close button. onCreate inflates its
 * own layout, exposes the title view for callers to set, and routes the button to onBackClick,
 * which finishes the activity. The fragment helpers repeat those of the progress base activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.n.a.s;

import com.velbezo.R;

public class HeaderCrossActivity extends ProgressActivity {

    public TextView headerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_header_cross);

        headerText = findViewById(R.id.tv_header1);
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    public void onBackClick() {
        finish();
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        s fm = getSupportFragmentManager().a();
        // Same as openFragment except that the tag is null and the class name is also passed to c.
        fm.g(R.id.fragment_container, fragment, null);
        fm.c(fragment.getClass().getName());
        fm.d();
    }

    @Override
    public void openFragment(Fragment fragment) {
        s fm = getSupportFragmentManager().a();
        fm.g(R.id.fragment_container, fragment, fragment.getClass().getName());
        fm.d();
    }
}
