/*
 * Clickable span that SignUpFragment places over the signup text after its '?', drawn with
 * ClickableSpan's default link color and underline.
 */
package app.login.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class AlreadyHaveAccountSpan extends ClickableSpan {

    public AlreadyHaveAccountSpan(SignUpFragment signUpFragment) {
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
    }
}
