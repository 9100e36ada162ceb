// Stand-in for androidx.databinding.ObservableInt under its obfuscated name: b is set.
package c.l;

import androidx.databinding.ObservableInt;

public class k_2 extends ObservableInt {
    public k_2() {
    }

    public k_2(int value) {
        super(value);
    }

    public void b(int value) {
        set(value);
    }
}
