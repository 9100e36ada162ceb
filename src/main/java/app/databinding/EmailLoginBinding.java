/*
 * Binds the email login layout, which has no variables or observed fields: it locates the root and
 * four ID-marked views and hands the four to EmailLoginBindingBase, so a rebind only clears the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velbezo.R;

public class EmailLoginBinding extends EmailLoginBindingBase {

	/**
	 * Maps view IDs to slots 1 to 4; slot 0 is the root taken from bindings[0], which is why
	 * mapBindings is asked for 5 slots.
	 */
	public static final SparseIntArray sIdToViewMap =
			new SparseIntArray();

	static {
		sIdToViewMap.put(R.id.tv_title, 1);
		sIdToViewMap.put(R.id.tv_subtext, 2);
		sIdToViewMap.put(R.id.ev_email, 3);
		sIdToViewMap.put(R.id.tv_login, 4);
	}
	
    public final RelativeLayout rootLayout;
	
	public long dirtyFlags = -1L;

	public EmailLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sIdToViewMap));
	}

	private EmailLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 0 observed local fields, so onFieldChange has nothing to route and returns false.
		super(
				bindingComponent,
				root,
				0,
				(TextInputEditText) bindings[3],
				(TextView) bindings[4],
				(TextView) bindings[2],
				(TextView) bindings[1]
		);
		rootLayout = (RelativeLayout) bindings[0];
		rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
				// Any nonzero value marks a pending rebind, and executeBindings has no views to
				// update for it.
				dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}
}
