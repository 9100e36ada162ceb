// Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime): maps the views of an inflated
// layout into slots, watches observables and re-runs executeBindings on the main thread. Obfuscated
// members: g root, m containing binding, c executeBindings, d executeBindingsInternal, e
// executePendingBindings, f hasPendingBindings, h invalidateAll, v requestRebind, y updateRegistration,
// static g inflateInternal.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding extends BaseObservable {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int C = SDK_INT;

    public final View g;
    public ViewDataBinding m;
    private final Object[] localFieldListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };
    private boolean pendingRebind;
    private boolean isExecuting;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.g = root;
        this.localFieldListeners = new Object[localFieldCount];
    }

    public View getRoot() {
        return g;
    }

    // Each concrete binding overrides one name of each pair; the other hands on to it.
    protected void executeBindings() {
        c();
    }

    public void c() {
        executeBindings();
    }

    public boolean hasPendingBindings() {
        return f();
    }

    public boolean f() {
        return hasPendingBindings();
    }

    public void invalidateAll() {
        h();
    }

    public void h() {
        invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        lifecycleOwner = owner;
        for (Object listener : localFieldListeners) {
            if (listener instanceof LiveDataListener) {
                ((LiveDataListener) listener).observe();
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(com.velbezo.R.id.dataBinding, this);
    }

    /** Schedules one executePendingBindings on the main thread; an included binding asks its parent. */
    protected void requestRebind() {
        if (m != null) {
            m.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        mainHandler.post(rebindRunnable);
    }

    public void v() {
        requestRebind();
    }

    public void executePendingBindings() {
        if (m == null) {
            d();
        } else {
            m.executePendingBindings();
        }
    }

    public void e() {
        executePendingBindings();
    }

    /** Runs this binding's own pass; a call made during a pass only asks for another one. */
    public void d() {
        if (isExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        isExecuting = true;
        try {
            executeBindings();
        } finally {
            isExecuting = false;
        }
    }

    private void handleFieldChange(int localFieldId, Object sender, int fieldId) {
        if (onFieldChange(localFieldId, sender, fieldId)) {
            requestRebind();
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Object old = localFieldListeners[localFieldId];
        if (old instanceof PropertyListener && ((PropertyListener) old).target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        if (observable == null) {
            return old != null;
        }
        PropertyListener listener = new PropertyListener(this, localFieldId, observable);
        localFieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    public boolean y(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        Object old = localFieldListeners[localFieldId];
        if (old instanceof LiveDataListener && ((LiveDataListener) old).target == liveData) {
            return false;
        }
        unregisterFrom(localFieldId);
        if (liveData == null) {
            return old != null;
        }
        LiveDataListener listener = new LiveDataListener(this, localFieldId, liveData);
        localFieldListeners[localFieldId] = listener;
        listener.observe();
        return true;
    }

    private void unregisterFrom(int localFieldId) {
        Object old = localFieldListeners[localFieldId];
        localFieldListeners[localFieldId] = null;
        if (old instanceof PropertyListener) {
            ((PropertyListener) old).target.removeOnPropertyChangedCallback((PropertyListener) old);
        } else if (old instanceof LiveDataListener) {
            ((LiveDataListener) old).target.removeObserver((LiveDataListener) old);
        }
    }

    /** Holds its binding weakly, so an observable that outlives the screen does not keep it. */
    private static final class PropertyListener extends Observable.OnPropertyChangedCallback {
        final java.lang.ref.WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Observable target;

        PropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new java.lang.ref.WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding b = binding.get();
            if (b == null) {
                target.removeOnPropertyChangedCallback(this);
            } else if (b.localFieldListeners[localFieldId] == this) {
                b.handleFieldChange(localFieldId, sender, propertyId);
            }
        }
    }

    private static final class LiveDataListener implements Observer<Object> {
        final ViewDataBinding binding;
        final int localFieldId;
        final LiveData<?> target;

        LiveDataListener(ViewDataBinding binding, int localFieldId, LiveData<?> target) {
            this.binding = binding;
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        void observe() {
            target.removeObserver(this);
            if (binding.lifecycleOwner != null) {
                ((LiveData<Object>) target).observe(binding.lifecycleOwner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            binding.handleFieldChange(localFieldId, target, 0);
        }
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    public static <T extends ViewDataBinding> T g(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /** Fills the slots: the root's "layout/NAME_0" tag, "binding_N" tags, the ids in viewsWithIds and includes. */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings((DataBindingComponent) bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (DataBindingUtil.getBinding(view) != null) {
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = trailingNumber(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith("binding_")) {
            index = trailingNumber(tag, "binding_".length());
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!bindInclude(component, child, bindings, includes, index)) {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Binds child when it is the root of a layout included into slot parentIndex. */
    private static boolean bindInclude(DataBindingComponent component, View child, Object[] bindings, IncludedLayouts includes, int parentIndex) {
        if (includes == null || parentIndex < 0 || parentIndex >= includes.layouts.length
                || includes.layouts[parentIndex] == null || !(child.getTag() instanceof String)) {
            return false;
        }
        String tag = (String) child.getTag();
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || !tag.endsWith("_0") || slash < 0) {
            return false;
        }
        String name = tag.substring(slash + 1, tag.length() - 2);
        String[] layouts = includes.layouts[parentIndex];
        for (int j = 0; j < layouts.length; j++) {
            if (layouts[j].equals(name)) {
                int index = includes.indexes[parentIndex][j];
                if (bindings[index] == null) {
                    bindings[index] = DataBindingUtil.bind(component, child, includes.layoutIds[parentIndex][j]);
                }
                return true;
            }
        }
        return false;
    }

    private static int trailingNumber(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return -1;
            }
        }
        return Integer.parseInt(tag.substring(start));
    }

    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
