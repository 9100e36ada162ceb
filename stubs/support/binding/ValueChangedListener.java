// Stand-in for androidx.databinding.InverseBindingListener under a support package name.
package support.binding;

import androidx.databinding.InverseBindingListener;

public interface ValueChangedListener extends InverseBindingListener {
}
