/*
 * Abstract data-binding holder whose constructor accepts twelve view arguments but stores none of
 * them. It only forwards the binding component, root view and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileSectionBinding extends ViewDataBinding {
    public ProfileSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button cancel, CardView timeLayoutOne, LinearLayout timeLayoutThree, LinearLayout timeTwo, TextView timeLayout, TextView timeInitial, View gesture, View start, TextView end, View labelScale, View textView, View error) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
