/*
 * Abstract data-binding base for the signup form. It extends ViewDataBinding, keeps the form's
 * inputs, password toggle, buttons, texts and one layout as final fields, and declares
 * setSignupViewModel for a subclass. SignupFormBinding implements that setter and reads the model
 * through mModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.signup.viewmodel.SignUpViewModel;

public abstract class SignupFormBindingBase extends ViewDataBinding {

    public static final int sVersion = 0;

    /**
     * Written by SignupFormBinding.setSignupViewModel and read by its executeBindings and text
     * watchers. It may be null, and both of those paths check for that.
     */
    public SignUpViewModel mModel;

    public final TextInputEditText confPasswordInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText nameInput;
    public final TextInputEditText passwordInput;
    public final Button submitButton;
    public final AppCompatImageButton togglePasswordButton;
    public final LinearLayout linOr;
    public final TextView conditionsText;
    public final TextView signupText;
    public final Button loginButton;

    public SignupFormBindingBase(Object bindingComponent, View root, int localFieldCount, TextInputEditText confPasswordInput, TextInputEditText emailInput, TextInputEditText nameInput, TextInputEditText passwordInput, Button submitButton, AppCompatImageButton togglePasswordButton, LinearLayoutCompat linOrCompat, LinearLayout rootLayout, RelativeLayout relEvPass, RelativeLayout relTop, TextView tvAlready, TextView tvCond, Button tvSignup) {
        // The superclass receives the component, root and slot count before any field is assigned.
        super(bindingComponent, root, localFieldCount);

        this.confPasswordInput = confPasswordInput;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
        this.togglePasswordButton = togglePasswordButton;
        // Some fields take differently named arguments: linOr gets rootLayout, signupText gets
        // tvAlready, conditionsText gets tvCond and loginButton gets tvSignup.
        this.linOr = rootLayout;
        this.signupText = tvAlready;
        this.conditionsText = tvCond;
        this.loginButton = tvSignup;
    }

    public abstract void setSignupViewModel(SignUpViewModel model);
}
