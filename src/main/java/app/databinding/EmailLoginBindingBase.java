/*
 * Abstract binding base for the email login layout, whose constructor passes only the component,
 * root view and observed-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class EmailLoginBindingBase extends ViewDataBinding {

    public EmailLoginBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextInputEditText emailInput,
            TextView loginText,
            TextView subtitleText,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
    }
}
