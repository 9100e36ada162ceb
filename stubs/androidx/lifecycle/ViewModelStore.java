// Stand-in for androidx.lifecycle.ViewModelStore: the view models of one fragment or activity, by key.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    private final HashMap<String, ViewModel> mMap = new HashMap<>();

    final ViewModel get(String key) {
        return mMap.get(key);
    }

    final void put(String key, ViewModel viewModel) {
        mMap.put(key, viewModel);
    }

    public final void clear() {
        for (ViewModel viewModel : mMap.values()) {
            viewModel.clear();
        }
        mMap.clear();
    }
}
