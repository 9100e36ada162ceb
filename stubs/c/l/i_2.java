// Stand-in for androidx.databinding.ObservableBoolean under its obfuscated name: b is set.
package c.l;

import androidx.databinding.ObservableBoolean;

public class i_2 extends ObservableBoolean {
    public i_2() {
    }

    public i_2(boolean value) {
        super(value);
    }

    public void b(boolean value) {
        set(value);
    }
}
