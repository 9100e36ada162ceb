/*
 * Clickable span over the terms_ser phrase in the sign-up conditions text; a click starts
 * WebViewActivity from the fragment's activity, passing the terms page address in the "url" extra.
 */
package app.login.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velbezo.activity.WebViewActivity;

public class TermsSpan extends ClickableSpan {

    public final SignUpFragment fragment;

    public TermsSpan(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", "https://app.podcast-host.example/terms");
        fragment.getActivity().startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps ClickableSpan's default link color and underline.
        super.updateDrawState(ds);
    }
}
