// Stand-in for Play services' SupportLifecycleFragmentImpl (a.h.a.e.d.l.l.t0): a headless fragment
// that keeps callbacks for its activity. a0 caches it per activity, n_2 tells it is destroyed,
// U0(key, type) = getCallbackOrNull.
package a.h.a.e.d.l.l;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class t0 extends Fragment {
    public static final WeakHashMap<Activity, WeakReference<t0>> a0 = new WeakHashMap<>();
    public boolean n_2;
    private final Map<String, Object> callbacks = new HashMap<>();

    public <T> T U0(String key, Class<T> type) {
        return type.cast(callbacks.get(key));
    }

    public void put(String key, Object callback) {
        callbacks.put(key, callback);
    }

    @Override
    public void onDestroy() {
        n_2 = true;
        super.onDestroy();
    }
}
