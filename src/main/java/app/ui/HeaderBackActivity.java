/*
 * Base screen with a header title, an action label and a back button, built on the progress-dialog
 * base activity. onCreate inflates the layout and wires the button to onBackClick, which finishes
 * the activity unless a subclass overrides it. The header setters need onCreate to have run, since
 * the views are looked up there.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.n.a.s;

import com.velbezo.R;

import app.ui.callback.ActionCallback;

public class HeaderBackActivity extends ProgressActivity {

    private TextView tvHeader;
    public TextView tvAction;
    private ActionCallback actionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_header_back);

        tvHeader = findViewById(R.id.tv_header1);
        tvAction = findViewById(R.id.tv_action);
        ImageButton ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    public void setActionVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the action's space in the header, so the title does not
        // shift when it is toggled.
        tvAction.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setHeader(int text) {
        tvHeader.setText(text);
    }

    public void setAction(int text) {
        tvAction.setText(text);
    }

    public void onBackClick() {
        finish();
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // Differs from openFragment only in passing a null tag to g and the fragment's class name
        // to c.
        s fm = getSupportFragmentManager().a();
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

    public ActionCallback getActionListener() {
        return actionListener;
    }

    public void setActionListener(ActionCallback actionListener) {
        this.actionListener = actionListener;
    }
}
