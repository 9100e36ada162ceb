// Stand-in for androidx.lifecycle.MediatorLiveData: observes its sources while it has active observers
// and hands each new source value to that source's observer.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveData<T> {
    private final Map<LiveData<?>, Source<?>> mSources = new LinkedHashMap<>();

    public <S> void addSource(LiveData<S> source, Observer<? super S> onChanged) {
        if (mSources.containsKey(source)) {
            return;
        }
        Source<S> entry = new Source<>(source, onChanged);
        mSources.put(source, entry);
        if (hasActiveObservers()) {
            source.observeForever(entry);
        }
    }

    @Override
    protected void onActive() {
        for (Source<?> entry : mSources.values()) {
            entry.plug();
        }
    }

    @Override
    protected void onInactive() {
        for (Source<?> entry : mSources.values()) {
            entry.unplug();
        }
    }

    private static class Source<V> implements Observer<V> {
        final LiveData<V> mLiveData;
        final Observer<? super V> mObserver;
        int mVersion = -1;

        Source(LiveData<V> liveData, Observer<? super V> observer) {
            mLiveData = liveData;
            mObserver = observer;
        }

        void plug() {
            mLiveData.observeForever(this);
        }

        void unplug() {
            mLiveData.removeObserver(this);
        }

        @Override
        public void onChanged(V value) {
            if (mVersion != mLiveData.getVersion()) {
                mVersion = mLiveData.getVersion();
                mObserver.onChanged(value);
            }
        }
    }
}
