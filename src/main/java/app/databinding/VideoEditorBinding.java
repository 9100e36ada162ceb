/*
 * Binds the video editor layout, which has no variables or observables. The constructor collects
 * thirteen views, passes twelve to VideoEditorBaseBinding and keeps the root LinearLayout.
 * executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbezo.R;

public class VideoEditorBinding extends VideoEditorBaseBinding {

    /**
     * Every non-root view is found by id here, in slots 1 to 12; slot 0 is the root cast in the
     * constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.view_header, 1);
        viewIdMap.put(R.id.tv_final, 2);
        viewIdMap.put(R.id.tv_undo, 3);
        viewIdMap.put(R.id.tv_redo, 4);
        viewIdMap.put(R.id.container, 5);
        viewIdMap.put(R.id.tv_del, 6);
        viewIdMap.put(R.id.tv_zoom_in, 7);
        viewIdMap.put(R.id.tv_zoom_out, 8);
        viewIdMap.put(R.id.tv_trim, 9);
        viewIdMap.put(R.id.tv_next, 10);
        viewIdMap.put(R.id.tv_Index, 11);
        viewIdMap.put(R.id.tv_bg, 12);
    }
    public final LinearLayout mboundView0;

    /**
     * invalidateAll sets bit 0x2; any non-zero value makes hasPendingBindings return true until
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public VideoEditorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    private VideoEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, consistent with onFieldChange rejecting every
        // change.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[5]
                , (TextView) bindings[12]
                , (Button) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (Button) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (View) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaching the binding to the root allows later lookup from that view; the invalidateAll
        // that follows schedules one pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        // No variable id is recognised, so every call returns false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, a pass only resets the flags under the lock.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
