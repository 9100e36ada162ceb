package app.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-off events: each value set is delivered once, to the first active observer,
 * and never again when an observer restarts or a new one is added. setValue delivers at once, so
 * values set one after another on the main thread all arrive, in order.
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    public void sendEvent(T value) {
        setValue(value);
    }

    public void update(T value) {
        setValue(value);
    }

    public void updateState(T value) {
        setValue(value);
    }
}
