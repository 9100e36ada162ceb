// Stand-in for androidx.databinding.ObservableBoolean: the value lives in the public field c (its
// obfuscated name, also written directly by callers before notifyChange); set notifies only on change.
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    public boolean c;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        c = value;
    }

    public boolean get() {
        return c;
    }

    public void set(boolean value) {
        if (value != c) {
            c = value;
            notifyChange();
        }
    }
}
