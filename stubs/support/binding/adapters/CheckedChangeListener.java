// Stand-in for the listener androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners
// installs: hands the change to the given listener, if any, then tells the two-way binding.
package support.binding.adapters;

import android.widget.CompoundButton;

import support.binding.ValueChangedListener;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final CompoundButton.OnCheckedChangeListener listener;
    private final ValueChangedListener attrChanged;

    public CheckedChangeListener(CompoundButton.OnCheckedChangeListener listener, ValueChangedListener attrChanged) {
        this.listener = listener;
        this.attrChanged = attrChanged;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
        attrChanged.onChange();
    }
}
