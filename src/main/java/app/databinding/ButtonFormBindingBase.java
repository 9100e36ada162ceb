/*
 * Abstract data-binding base for a login form. It extends ViewDataBinding and keeps the form's
 * text inputs, password toggle, signup text and buttons as final fields. Binding a LoginViewModel
 * is left to a subclass through setPickerViewModel. Only the view arguments that have a matching
 * field are stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.signup.viewmodel.LoginViewModel;

public abstract class ButtonFormBindingBase extends ViewDataBinding {

    public static final int sVersion = 0;

    /**
     * Starts null. Because setPickerViewModel is abstract, whether and when this field is filled
     * depends on the subclass.
     */
    public LoginViewModel mPickerViewModel;

    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final Button forgotPasswordButton;
    public final AppCompatImageButton togglePasswordButton;
    public final TextView signupText;
    public final MaterialButton loginButton;
    public final Button cancelButton;

    public ButtonFormBindingBase(Object bindingComponent, View root, int localFieldCount, TextInputEditText emailInput, TextInputEditText passwordInput, Button forgotPasswordButton, AppCompatImageButton togglePasswordButton, LinearLayoutCompat linearLayoutCompat, RelativeLayout relativeLayout, TextView signupText, MaterialButton loginButton, Button cancelButton) {
        // The superclass receives the component, root and observable-slot count first. The views
        // are then assigned once, so each field refers to the same view for the binding's life.
        super(bindingComponent, root, localFieldCount);

        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.forgotPasswordButton = forgotPasswordButton;
        this.togglePasswordButton = togglePasswordButton;
        this.signupText = signupText;
        this.loginButton = loginButton;
        this.cancelButton = cancelButton;
    }

    public abstract void setPickerViewModel(LoginViewModel model);
}
