/*
 * Two-way binding between a SignUpViewModel and the signup form. executeBindings copies the user's
 * name, email, password and confirmation password into the inputs and picks the password toggle
 * icon. Four InverseBindingListeners copy each edited input back into model.user. The model's user
 * and passwordVisible observables live in slots 0 and 1. Their notifications, together with
 * setSignupViewModel and invalidateAll, set dirty bits that decide which views are rewritten.
 * Length limits and watchers are applied only on the full-invalidate bit.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.velbezo.R;
import com.velbezo.login.model.User;
import app.signup.viewmodel.SignUpViewModel;

public class SignupFormBinding extends SignupFormBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 12 are found by id. Slots 0 to 5 are found through layout tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.rel_top, 6);
        sViewsWithIds.put(R.id.rel_ev_pass, 7);
        sViewsWithIds.put(R.id.tv_signup, 8);
        sViewsWithIds.put(R.id.tv_cond, 9);
        sViewsWithIds.put(R.id.lin_or, 10);
        sViewsWithIds.put(R.id.ib_google, 11);
        sViewsWithIds.put(R.id.tv_already, 12);

    }

    // write the edited text back into model.user
    public InverseBindingListener mConfPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confPasswordInputGetText = TextViewBindingAdapter.getTextString(confPasswordInput);
            SignUpViewModel model = mModel;
            // Either the model or its user may be null, in which case the edit is not stored
            // anywhere.
            if (model != null) {
                User modelUser = model.user;
                if (modelUser != null) {
                    modelUser.setConfPassword(confPasswordInputGetText);
                }
            }
        }
    };
    /**
     * The same write-back pattern applied to the email input. With a null model or user the edit
     * is dropped.
     */
    public InverseBindingListener mEmailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailInputGetText = TextViewBindingAdapter.getTextString(emailInput);
            SignUpViewModel model = mModel;
            if (model != null) {
                User modelUser = model.user;
                if (modelUser != null) {
                    modelUser.setEmail(emailInputGetText);
                }
            }
        }
    };
    /**
     * Name input write-back. The text is read from the view as a String each time it changes.
     */
    public InverseBindingListener mNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInputGetText = TextViewBindingAdapter.getTextString(nameInput);
            SignUpViewModel model = mModel;
            if (model != null) {
                User modelUser = model.user;
                if (modelUser != null) {
                    modelUser.setName(nameInputGetText);
                }
            }
        }
    };
    /**
     * Password input write-back, following the same null checks as the others.
     */
    public InverseBindingListener mPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordInputGetText = TextViewBindingAdapter.getTextString(passwordInput);
            SignUpViewModel model = mModel;
            if (model != null) {
                User modelUser = model.user;
                if (modelUser != null) {
                    modelUser.setPassword(passwordInputGetText);
                }
            }
        }
    };

    public SignupFormBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover indices 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private SignupFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 is model.user and 1 is model.passwordVisible. These must match
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
                , (TextInputEditText) bindings[5]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[1]
                , (TextInputEditText) bindings[3]
                , (Button) bindings[11]
                , (AppCompatImageButton) bindings[4]
                , (LinearLayoutCompat) bindings[10]
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (Button) bindings[8]
        );
        this.confPasswordInput.setTag(null);
        this.emailInput.setTag(null);
        this.nameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.togglePasswordButton.setTag(null);
        // linOr receives bindings[0], the root LinearLayout, through the base constructor's
        // rootLayout argument, so this clears the root's layout tag.
        this.linOr.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings and is the only bit of the one-time
            // setup test. A full invalidate therefore refreshes every view and also reattaches the
            // watchers.
            mDirtyFlags = 0x80L;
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
        // localFieldId is the updateRegistration slot. Returning true makes ViewDataBinding
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModelUser((User) object, fieldId);
            case 1:
                return onChangeModelPasswordVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelUser(User modelUser, int fieldId) {
        // Field id 0 means the whole User changed. That gives 0x1, which every user-text mask
        // includes, so all four inputs are reread.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 15) {
            // name
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 7) {
            // email
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 16) {
            // password
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 5) {
            // confirmation password
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeModelPasswordVisible(ObservableBoolean modelPasswordVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSignupViewModel(SignUpViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // 0x4 is in every mask except the setup test, so a new model causes user and
            // passwordVisible to be reread and re-registered on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a change made during binding be
            // picked up by the next pass.
            mDirtyFlags = 0;
        }
        SignUpViewModel model = mModel;
        String modelUserConfPasswordGet = null;
        String modelUserEmailGet = null;
        Drawable modelPasswordVisibleDrawable = null;
        User modelUser = null;
        String modelUserPasswordGet = null;
        String modelUserNameGet = null;
        boolean modelPasswordVisibleGet = false;
        ObservableBoolean modelPasswordVisible = null;

        if ((dirtyFlags & 0xffL) != 0) {
            // 0xfd is every low bit except 0x2, so a passwordVisible change alone skips reading
            // the user.
            if ((dirtyFlags & 0xfdL) != 0) {
                // read model.user
                if (model != null) {
                    modelUser = model.user;
                }
                updateRegistration(0, modelUser);
                // Each getter runs for its own bit plus the whole-user (0x1), model (0x4) and
                // invalidate (0x80) bits. For example, an email change (0x10) passes only the 0x95
                // test, so only the email is read.
                if ((dirtyFlags & 0xc5L) != 0) {
                    modelUserConfPasswordGet = modelUser != null ? modelUser.getConfPassword() : null;
                }
                if ((dirtyFlags & 0xa5L) != 0) {
                    modelUserPasswordGet = modelUser != null ? modelUser.getPassword() : null;
                }
                if ((dirtyFlags & 0x95L) != 0) {
                    modelUserEmailGet = modelUser != null ? modelUser.getEmail() : null;
                }
                if ((dirtyFlags & 0x8dL) != 0) {
                    modelUserNameGet = modelUser != null ? modelUser.getName() : null;
                }
            }
            if ((dirtyFlags & 0x86L) != 0) {
                // read model.passwordVisible
                if (model != null) {
                    modelPasswordVisible = model.passwordVisible;
                }
                updateRegistration(1, modelPasswordVisible);
                // A missing observable counts as not visible.
                modelPasswordVisibleGet = modelPasswordVisible != null ? modelPasswordVisible.get() : false;
                if ((dirtyFlags & 0x86L) != 0) {
                    if (modelPasswordVisibleGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // true shows ic_visibility and false shows ic_visibility_off.
                modelPasswordVisibleDrawable = modelPasswordVisibleGet ? AppCompatResources.getDrawable(togglePasswordButton.getContext(), R.drawable.ic_visibility) : AppCompatResources.getDrawable(togglePasswordButton.getContext(), R.drawable.ic_visibility_off);
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Limits: 20 characters for confirmation and password, 50 for name; email gets none.
            TextViewBindingAdapter.setMaxLength(this.confPasswordInput, 20);
            // Each watcher's onChange runs after its input's text changes and writes that text
            // into model.user.
            TextViewBindingAdapter.setTextWatcher(this.confPasswordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mConfPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mEmailWatcher);
            TextViewBindingAdapter.setMaxLength(this.nameInput, 50);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mNameWatcher);
            TextViewBindingAdapter.setMaxLength(this.passwordInput, 20);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mPasswordWatcher);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches.
            // Text typed by the user that returns through the model therefore does not rewrite the
            // input.
            TextViewBindingAdapter.setText(this.confPasswordInput, modelUserConfPasswordGet);
        }
        if ((dirtyFlags & 0x95L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, modelUserEmailGet);
        }
        if ((dirtyFlags & 0x8dL) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, modelUserNameGet);
        }
        if ((dirtyFlags & 0xa5L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, modelUserPasswordGet);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            // Gated by the same 0x86 mask as the read above, so the drawable set here is always
            // the one just computed.
            this.togglePasswordButton.setImageDrawable(modelPasswordVisibleDrawable);
        }
    }

    /**
     * Replaced with 0x80 by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
