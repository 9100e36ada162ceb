// Stand-in for androidx.lifecycle.MutableLiveData: LiveData whose value callers set (setValue on the main
// thread, postValue from any thread).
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
}
