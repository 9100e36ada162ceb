/*
 * Binds the trim editor layout, which has no bound expressions or variables. The views are located
 * once and handed to the base constructor, and every rebind just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.velbezo.R;

public class TrimEditorBindingImpl extends TrimEditorBinding {

    /**
     * Ids map to slots 1 through 14, and slot 0 is the root LinearLayout, so mapBindings below
     * needs 15 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.tv_undo, 3);
        sViewsWithIds.put(R.id.tv_del, 4);
        sViewsWithIds.put(R.id.tv_zoom_in, 5);
        sViewsWithIds.put(R.id.tv_zoom_out, 6);
        sViewsWithIds.put(R.id.tv_redo, 7);
        sViewsWithIds.put(R.id.tv_trim, 8);
        sViewsWithIds.put(R.id.tv_next, 9);
        sViewsWithIds.put(R.id.tv_Index, 10);
        sViewsWithIds.put(R.id.tv_bg, 11);
        sViewsWithIds.put(R.id.rew, 12);
        sViewsWithIds.put(R.id.play, 13);
        sViewsWithIds.put(R.id.ffwd, 14);
    }
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout mboundView0;

    public TrimEditorBindingImpl(c.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    /**
     * A local field count of 0 matches onFieldChange, which always returns false.
     */
    private TrimEditorBindingImpl(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        // The root is kept as mboundView0 with its layout tag cleared; the root view also carries
        // this binding under R.id.dataBinding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit in use; it keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No views are written here; clearing the flags under the lock is all that ends a pending
        // rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
