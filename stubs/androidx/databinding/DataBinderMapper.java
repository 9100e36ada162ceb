// Stand-in for androidx.databinding.DataBinderMapper: turns an inflated layout root into its
// binding. Extends c.l.d_2, the obfuscated mapper type of DataBindingUtil's field (c.l.f_2.a).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper extends c.l.d_2 {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
