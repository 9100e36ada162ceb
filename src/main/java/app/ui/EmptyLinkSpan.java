/*
 * Clickable text span whose click does nothing and whose drawing keeps ClickableSpan's default
 * look of link color and underline.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velbezo.activity.IntroActivity;

public class EmptyLinkSpan extends ClickableSpan {
    public EmptyLinkSpan(IntroActivity activity) {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
    }
}
