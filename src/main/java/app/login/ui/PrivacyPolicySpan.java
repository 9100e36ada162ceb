/*
 * Clickable span over the pri_policy phrase in the sign-up conditions text; a click starts
 * WebViewActivity from the fragment's activity, passing the privacy policy address in the "url"
 * extra.
 */
package app.login.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velbezo.activity.WebViewActivity;

public class PrivacyPolicySpan extends ClickableSpan {
    public final SignUpFragment fragment;
    public PrivacyPolicySpan( SignUpFragment signUpFragment) {

        this.fragment = signUpFragment;
    }
    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", "https://podcast-host.example/privacy-policy");
        fragment.getActivity().startActivity(intent);

    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps ClickableSpan's default link color and underline.
        super.updateDrawState(ds);
    }
}
