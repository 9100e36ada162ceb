/*
 * Abstract base for the video editor layout binding; its constructor hands only the binding
 * component, root view and observable-slot count to ViewDataBinding, and the class declares no
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoEditorBaseBinding extends ViewDataBinding {

    public VideoEditorBaseBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout container, TextView tvBg, Button tvDel, TextView tvFinal, TextView tvIndex, TextView tvNext, TextView tvRedo, Button tvTrim, TextView tvUndo, TextView tvZoomIn, TextView tvZoomOut, View viewHeader) {
        super(bindingComponent, root, localFieldCount
        );
    }
}
