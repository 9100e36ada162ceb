/*
 * Clickable span that LoginFragment lays over the text after the question mark in the sign-up
 * prompt; its drawing follows ClickableSpan's default link styling.
 */
package app.login.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class SignUpLinkSpan extends ClickableSpan {
    public SignUpLinkSpan(LoginFragment loginFragment) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
    }
}
