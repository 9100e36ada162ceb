/*
 * Hosts the login flow under a header with a back button, placing a LoginFragment only on first
 * creation.
 */
package com.velbezo.login.activity;

import app.login.ui.LoginFragment;
import app.ui.HeaderBackActivity;

import android.os.Bundle;

import com.velbezo.R;

public class LoginActivity extends HeaderBackActivity {

    @Override
    public void onBackClick() {
        if (getSupportFragmentManager().d() > 1) {
            onBackPressed();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            openFragment(new LoginFragment());
        }
        setHeader(R.string.login);
    }

}
