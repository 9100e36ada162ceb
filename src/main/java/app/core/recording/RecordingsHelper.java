package app.core.recording;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executors of the recordings repository: one thread for database and file work, and the
 * main thread for results.
 */
public class RecordingsHelper {

    public final Executor diskIO = Executors.newSingleThreadExecutor();
    public final Executor mainThread = new Handler(Looper.getMainLooper())::post;
}
