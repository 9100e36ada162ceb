/*
 * Clickable text span on the intro screen that opens the privacy-policy web page with an
 * ACTION_VIEW intent started from the intro activity.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velbezo.R;
import com.velbezo.activity.IntroActivity;

import app.util.AppUtils;

public class PrivacyLinkSpan extends ClickableSpan {
    public final IntroActivity activity;

    public PrivacyLinkSpan(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://acme.example/privacy-policy"));
            activity.startActivity(intent);
        } catch (Exception e) {
            AppUtils.showToast(activity.getBaseContext(), activity.getString(R.string.error_in_link), R.drawable.toast_bg_error);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
    }
}
