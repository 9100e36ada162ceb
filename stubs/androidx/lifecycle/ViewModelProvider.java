// Stand-in for androidx.lifecycle.ViewModelProvider: returns the store's view model of a class, creating
// it on first use with its (Application) constructor, or the no-argument one.
package androidx.lifecycle;

import android.app.Application;

public class ViewModelProvider {
    private final ViewModelStore mStore;
    private final Application mApplication;

    public ViewModelProvider(ViewModelStore store, Application application) {
        mStore = store;
        mApplication = application;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getName();
        ViewModel viewModel = mStore.get(key);
        if (modelClass.isInstance(viewModel)) {
            return modelClass.cast(viewModel);
        }
        T created;
        try {
            try {
                created = modelClass.getConstructor(Application.class).newInstance(mApplication);
            } catch (NoSuchMethodException e) {
                created = modelClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        mStore.put(key, created);
        return created;
    }
}
