// Stand-in for androidx.lifecycle.ViewModelProviders: a provider over the store of one fragment or one
// activity instance.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

public class ViewModelProviders {
    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment.getViewModelStore(), fragment.getActivity().getApplication());
    }

    public static ViewModelProvider of(c.n.a.e_2 activity) {
        return new ViewModelProvider(activity.getViewModelStore(), activity.getApplication());
    }
}
