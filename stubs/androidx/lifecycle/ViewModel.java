// Stand-in for androidx.lifecycle.ViewModel: screen data kept in its owner's ViewModelStore;
// onCleared runs when the owner is destroyed for good.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
