/*
 * Abstract ViewDataBinding base for the editor layout. Its constructor accepts the layout's views
 * but forwards only the binding component, root and observable-slot count, and keeps no view
 * fields of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditorBindingBase extends ViewDataBinding {

    public EditorBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout container, ImageButton ffwd, ImageButton play, ImageButton rew, TextView tvBg, Button tvDel, TextView tvIndex, TextView tvNext, TextView tvRedo, Button tvTrim, TextView tvUndo, TextView tvZoomIn, TextView tvZoomOut, View viewHeader) {
        super(bindingComponent, root, localFieldCount);
    }
}
