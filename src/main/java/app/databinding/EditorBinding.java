/*
 * Data binding for an editor screen that has no bound variables. The constructor maps the inflated
 * layout into 15 slots, hands the mapped views to EditorBindingBase and registers itself on the
 * root view. The dirty-flag methods only record and clear a single pending-rebind bit.
 * executeBindings writes nothing to any view, so a rebind just clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbezo.R;

public class EditorBinding extends EditorBindingBase {

    /**
     * Maps view ids to binding slots 1 to 14. Slot 0 is the root LinearLayout, which mapBindings
     * finds through its layout tag rather than an id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header, 1);
        sViewsWithIds.put(R.id.tv_undo, 2);
        sViewsWithIds.put(R.id.tv_redo, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.rew, 5);
        sViewsWithIds.put(R.id.play, 6);
        sViewsWithIds.put(R.id.ffwd, 7);
        sViewsWithIds.put(R.id.tv_del, 8);
        sViewsWithIds.put(R.id.tv_zoom_in, 9);
        sViewsWithIds.put(R.id.tv_zoom_out, 10);
        sViewsWithIds.put(R.id.tv_trim, 11);
        sViewsWithIds.put(R.id.tv_next, 12);
        sViewsWithIds.put(R.id.tv_Index, 13);
        sViewsWithIds.put(R.id.tv_bg, 14);

    }

    public final LinearLayout mboundView0;

    public EditorBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the slot count, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private EditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable-slot count, so no observable is ever registered and
        // onFieldChange has nothing to report.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (ImageButton) bindings[7]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[5]
                , (TextView) bindings[14]
                , (Button) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (Button) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (View) bindings[1]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag was only needed while mapBindings located this view, so it is cleared
        // once mapping is done.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only dirty bit this binding uses.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
