package com.velbezo.login.activity;

import app.login.ui.SignUpFragment;
import app.ui.HeaderBackActivity;

import android.os.Bundle;

import com.velbezo.R;

public class SignupActivity extends HeaderBackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the form, so it is added only once.
        if (savedInstanceState == null) {
            openFragment(new SignUpFragment());
        }
        setHeader(R.string.sign_up);
    }

}
