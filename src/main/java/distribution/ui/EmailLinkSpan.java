/*
 * Opens an email composer when the email phrase in the subtitle is tapped. SENDTO with mailto:
 * data limits the choice to email apps, and the message is addressed to the span's text with a
 * subject from resources. After the composer starts, a feedback click event is logged. If no app
 * can handle the intent, the ActivityNotFoundException is caught and an error toast is shown; the
 * event is not logged, because startActivity throws first.
 */
package distribution.ui;

import app.util.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velbezo.R;
import com.velbezo.tracking.TrackUtil;

public class EmailLinkSpan extends ClickableSpan {
    public final DistributionFragment fragment;
    /**
     * This is the same write_mail text that the span covers, used here as the recipient.
     */
    public final String email;

    public EmailLinkSpan(DistributionFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onClick(View viewText) {
        try {
            Intent emailIntent = new Intent("android.intent.action.SENDTO");
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{this.email});
            emailIntent.putExtra("android.intent.extra.SUBJECT", this.fragment.getString(R.string.email_subj));
            this.fragment.startActivity(emailIntent);
            Bundle bundle = new Bundle();
            bundle.putString("method", "email");
            TrackUtil.logEvent("clk_feedback", bundle);
        } catch (ActivityNotFoundException e) {
            AppUtils.showToast(this.fragment.getContext(), "There are no email client installed on your device.", R.drawable.toast_bg_error);
        }
    }
}
