// Stand-in for androidx.databinding.ObservableField: the value lives in the public field c (its
// obfuscated name); set notifies only when the value changes (by identity, as the library does).
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    public T c;

    public ObservableField() {
    }

    public ObservableField(T value) {
        c = value;
    }

    public T get() {
        return c;
    }

    public void set(T value) {
        if (value != c) {
            c = value;
            notifyChange();
        }
    }
}
