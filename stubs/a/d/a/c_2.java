// Stand-in for com.bumptech.glide.Glide (obfuscated a.d.a.c_2): one per application, holding the
// worker threads that fetch and decode images, the main-thread handler that hands them over, and the
// latest request of each target so a recycled view only shows its newest image.
package a.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c_2 {
    private static c_2 glide;

    public final Context context;
    public final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Map<Object, Object> latestRequests = new WeakHashMap<>();

    private c_2(Context context) {
        this.context = context;
    }

    public static synchronized c_2 get(Context context) {
        if (glide == null) {
            glide = new c_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return glide;
    }
}
