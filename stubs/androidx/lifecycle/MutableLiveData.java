// Stand-in for androidx.lifecycle.MutableLiveData: LiveData whose value callers set (k/setValue on the
// main thread, i/postValue from any thread).
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    /** setValue */
    public void k(T value) {
        setValue(value);
    }

    /** postValue */
    public void i(T value) {
        postValue(value);
    }
}
