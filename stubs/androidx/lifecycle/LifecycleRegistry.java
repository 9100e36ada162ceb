// Stand-in for androidx.lifecycle.LifecycleRegistry: the Lifecycle of a fragment or activity. It keeps
// the owner's state and walks each observer, one event at a time, from its own state to the owner's.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner mOwner;
    private final Map<LifecycleObserver, ObserverState> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        ObserverState entry = new ObserverState(Lifecycling.lifecycleEventObserver(observer));
        mObservers.put(observer, entry);
        sync(entry);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void handleLifecycleEvent(Event event) {
        mState = stateAfter(event);
        for (ObserverState entry : new ArrayList<>(mObservers.values())) {
            sync(entry);
        }
    }

    private void sync(ObserverState entry) {
        while (entry.state.compareTo(mState) != 0 && mObservers.containsValue(entry)) {
            Event event;
            if (entry.state.compareTo(mState) < 0) {
                event = entry.state == State.CREATED ? Event.ON_START
                        : entry.state == State.STARTED ? Event.ON_RESUME : Event.ON_CREATE;
            } else if (entry.state == State.INITIALIZED) {
                // never created: nothing to undo
                entry.state = State.DESTROYED;
                continue;
            } else {
                event = entry.state == State.RESUMED ? Event.ON_PAUSE
                        : entry.state == State.STARTED ? Event.ON_STOP : Event.ON_DESTROY;
            }
            entry.state = stateAfter(event);
            entry.observer.onStateChanged(mOwner, event);
        }
    }

    static State stateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            default:
                return State.DESTROYED;
        }
    }

    static class ObserverState {
        final LifecycleEventObserver observer;
        State state = State.INITIALIZED;

        ObserverState(LifecycleEventObserver observer) {
            this.observer = observer;
        }
    }
}
