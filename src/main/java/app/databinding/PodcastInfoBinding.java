/*
 * Binds a podcast profile-info layout that has no variables and no observable inputs. The
 * constructor collects thirteen views, passes twelve of them to ProfileSectionBinding and keeps
 * the root RelativeLayout. executeBindings only clears the pending flag, because there is nothing
 * to compute.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbezo.R;

public class PodcastInfoBinding extends ProfileSectionBinding {

    /**
     * Slots 1 to 12 of the bindings array are assigned by view id; slot 0 is the root layout cast
     * in the constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.card, 1);
        viewIdMap.put(R.id.view_p_name, 2);
        viewIdMap.put(R.id.view_auth_name, 3);
        viewIdMap.put(R.id.view_listen, 4);
        viewIdMap.put(R.id.view_bar, 5);
        viewIdMap.put(R.id.view_love, 6);
        viewIdMap.put(R.id.view_desc, 7);
        viewIdMap.put(R.id.lin_analytic_value, 8);
        viewIdMap.put(R.id.tv_subscribe_count, 9);
        viewIdMap.put(R.id.tv_listen_count, 10);
        viewIdMap.put(R.id.lin_analytic_head, 11);
        viewIdMap.put(R.id.btn_add_episode_shimm, 12);
    }
    public final RelativeLayout mboundView0;

    /**
     * The only bit ever set is 0x1, by invalidateAll; it makes hasPendingBindings report true
     * until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public PodcastInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    private PodcastInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, which matches onFieldChange returning false for
        // every change.
        super(bindingComponent, root, 0
                , (Button) bindings[12]
                , (CardView) bindings[1]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (View) bindings[3]
                , (View) bindings[5]
                , (TextView) bindings[7]
                , (View) bindings[4]
                , (View) bindings[6]
                , (View) bindings[2]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Attaching the binding to the root allows later lookup from that view; invalidateAll then
        // schedules one pass that only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass consists of resetting the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
