// Stand-in for androidx.databinding.ObservableField: the value lives in the public field c (its
// obfuscated name); set notifies only when the value changes (by identity, as the library does).
// It is a c.l.h_2, the sender type of c.l.h_2.a_2 callbacks.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable implements c.l.h_2 {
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
