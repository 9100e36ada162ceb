/*
 * Abstract base for the trim editor layout's binding. Its constructor takes the layout's fourteen
 * views but forwards only the binding component, root and field count to ViewDataBinding, storing
 * no view references.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TrimEditorBinding extends ViewDataBinding {
    public TrimEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
