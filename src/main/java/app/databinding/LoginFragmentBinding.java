/*
 * Binds the login form to a LoginViewModel: the model's user supplies the email and password text,
 * and its passwordVisible flag picks the toggle icon. setPickerViewModel and property changes on
 * the user or flag set dirty bits, and executeBindings refreshes only the views those bits cover.
 * Text typed into the two inputs is copied back into the user by emailWatcher and passwordWatcher,
 * attached on a full rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velbezo.R;
import com.velbezo.login.model.User;

import app.signup.viewmodel.LoginViewModel;

public class LoginFragmentBinding extends ButtonFormBindingBase {

	/**
	 * Views with IDs but no binding expressions, mapped to slots 4 to 9; slots 1 to 3 are the
	 * tagged inputs and toggle, slot 0 the root.
	 */
	public static final SparseIntArray sIdToViewMap =
			new SparseIntArray();

	static {
		sIdToViewMap.put(R.id.rel_ev_pass, 4);
		sIdToViewMap.put(R.id.tv_forgot, 5);
		sIdToViewMap.put(R.id.tv_login, 6);
		sIdToViewMap.put(R.id.lin_or, 7);
		sIdToViewMap.put(R.id.ib_google, 8);
		sIdToViewMap.put(R.id.tv_dont_account, 9);
	}

	public final LinearLayout rootLayout;
	
	/**
	 * Pending-work bits: 0x1 the user object, 0x2 passwordVisible, 0x4 the view model, 0x8 and
	 * 0x10 the user fields with ids 7 and 16 (read for email and password), 0x20 a full rebind;
	 * invalidateAll replaces the initial -1.
	 */
	public long dirtyFlags = -1L;

	public LoginFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sIdToViewMap));
	}

	private LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 2 observed local fields: the user at id 0 and passwordVisible at id 1.
		super(
				bindingComponent,
				root,
				2,
				(TextInputEditText) bindings[1],
				(TextInputEditText) bindings[2],
				(Button) bindings[8],
				(AppCompatImageButton) bindings[3],
				(LinearLayoutCompat) bindings[7],
				(RelativeLayout) bindings[4],
				(TextView) bindings[9],
				(MaterialButton) bindings[5],
				(Button) bindings[6]
		);
		emailInput.setTag(null);
		passwordInput.setTag(null);
		togglePasswordButton.setTag(null);
		rootLayout = (LinearLayout) bindings[0];
		rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Snapshot and clear under the lock, so changes made during this pass leave bits for the
		// next one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		LoginViewModel pickerViewModel = mPickerViewModel;
		String userPassword = null;
		String userEmail = null;
		Drawable passwordToggleDrawable = null;

		if ((dirtyFlags & 0x3fL) != 0) {

			// 0x3d is every bit except passwordVisible's 0x2, so toggling visibility never
			// re-reads the user.
			if ((dirtyFlags & 0x3dL) != 0) {

				User user = null;
				if (pickerViewModel != null) {
					// read pickerViewModel.user
					user = pickerViewModel.user;
				}
				updateRegistration(0, user);

				// E.g. an email edit sets 0x8, which passes 0x2d but not 0x35, so only the email
				// text is refreshed.
				if ((dirtyFlags & 0x35L) != 0 && user != null) {
					// read pickerViewModel.user.password
					userPassword = user.getPassword();
				}
				if ((dirtyFlags & 0x2dL) != 0 && user != null) {
					// read pickerViewModel.user.email
					userEmail = user.getEmail();
				}
			}

			if ((dirtyFlags & 0x26L) != 0) {

				ObservableBoolean viewModelPasswordVisible = null;
				if (pickerViewModel != null) {
					// read pickerViewModel.passwordVisible
					viewModelPasswordVisible = pickerViewModel.passwordVisible;
				}
				// Registering passwordVisible as field 1 routes its changes to
				// onChangePickerViewModelPasswordVisible.
				updateRegistration(1, viewModelPasswordVisible);

				boolean viewModelPasswordVisibleGet = false;
				if (viewModelPasswordVisible != null) {
					// read pickerViewModel.passwordVisible.get()
					viewModelPasswordVisibleGet = viewModelPasswordVisible.get();
				}
				// A null flag counts as false and gives ic_visibility_off; true gives
				// ic_visibility.
				passwordToggleDrawable = AppCompatResources.getDrawable(togglePasswordButton.getContext(),
						viewModelPasswordVisibleGet ? R.drawable.ic_visibility : R.drawable.ic_visibility_off);
			}
		}

		if ((dirtyFlags & 0x2dL) != 0) {
			TextViewBindingAdapter.setText(this.emailInput, userEmail);
		}
		// Watchers and the 20 character password limit are installed only on a full rebind; the
		// email input gets no length limit here.
		if ((dirtyFlags & 0x20L) != 0) {
			TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailWatcher);
			TextViewBindingAdapter.setMaxLength(this.passwordInput, 20);
			TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordWatcher);
		}
		if ((dirtyFlags & 0x35L) != 0) {
			TextViewBindingAdapter.setText(this.passwordInput, userPassword);
		}
		if ((dirtyFlags & 0x26L) != 0) {
			togglePasswordButton.setImageDrawable(passwordToggleDrawable);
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
		// 0x20 passes every mask in executeBindings, so setting it alone forces a full pass.
		synchronized (this) {
				dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeUser((User) object, fieldId);
			case 1 :
				return onChangePickerViewModelPasswordVisible((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeUser(User object, int fieldId) {
		// fieldId 0 is a whole-user change; 7 and 16 mark the email and password bits, and other
		// ids are ignored.
		if (fieldId == 0) {
			synchronized (this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 7) {
			synchronized (this) {
					dirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == 16) {
			synchronized (this) {
					dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangePickerViewModelPasswordVisible(ObservableBoolean object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setPickerViewModel(@Nullable LoginViewModel pickerViewModel) {
		// 0x4 is in every mask but the setup-only 0x20, so a new view model refreshes both texts
		// and the toggle icon.
		mPickerViewModel = pickerViewModel;
		synchronized (this) {
				dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	/**
	 * Copies the email input's text into the view model's user, doing nothing while either is
	 * null.
	 */
	public InverseBindingListener emailWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			// pickerViewModel.user.email <- text
			String editTextText = TextViewBindingAdapter.getTextString(emailInput);
			LoginViewModel pickerViewModel = mPickerViewModel;
			if (pickerViewModel != null) {
				User user = pickerViewModel.user;
				if (user != null) {
					user.setEmail(editTextText);
				}
			}
		}
	};
	/**
	 * Password counterpart; typing is capped at 20 characters by the limit set in executeBindings.
	 */
	public InverseBindingListener passwordWatcher = new InverseBindingListener() {
		@Override
		public void onChange() {
			// pickerViewModel.user.password <- text
			String editTextText = TextViewBindingAdapter.getTextString(passwordInput);
			LoginViewModel pickerViewModel = mPickerViewModel;
			if (pickerViewModel != null) {
				User user = pickerViewModel.user;
				if (user != null) {
					user.setPassword(editTextText);
				}
			}
		}
	};
}
