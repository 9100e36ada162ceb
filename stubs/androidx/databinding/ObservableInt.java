// Stand-in for androidx.databinding.ObservableInt: the value lives in the public field c (its
// obfuscated name); set notifies only on change. It is a c.l.h_2, the sender type of c.l.h_2.a_2 callbacks.
package androidx.databinding;

public class ObservableInt extends BaseObservable implements c.l.h_2 {
    public int c;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        c = value;
    }

    public int get() {
        return c;
    }

    public void set(int value) {
        if (value != c) {
            c = value;
            notifyChange();
        }
    }
}
