// Stand-in for androidx.databinding.ObservableInt: the value lives in the public field c (its
// obfuscated name); set notifies only on change.
package androidx.databinding;

public class ObservableInt extends BaseObservable {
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
