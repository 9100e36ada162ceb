// Stand-in for AsyncListDiffer's background diff Runnable (obfuscated c.u.b.d_2). It compares the
// old and new lists on the background executor: equal items at both ends stay (and are rebound
// where their contents changed), the middle of the old list is removed and the middle of the new
// one inserted. On the main thread the result is applied only if no newer list was submitted.
package c.u.b;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class d_2 implements Runnable {
    private final e_2 differ;
    private final List oldList;
    private final List newList;
    private final int generation;
    private final Runnable commitCallback;

    public d_2(e_2 differ, List oldList, List newList, int generation, Runnable commitCallback) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
        this.commitCallback = commitCallback;
    }

    @Override
    public void run() {
        final q.d_2 callback = differ.b.b;
        int head = 0;
        while (head < oldList.size() && head < newList.size()
                && callback.areItemsTheSame(oldList.get(head), newList.get(head))) {
            head++;
        }
        int tail = 0;
        while (tail < oldList.size() - head && tail < newList.size() - head
                && callback.areItemsTheSame(oldList.get(oldList.size() - 1 - tail), newList.get(newList.size() - 1 - tail))) {
            tail++;
        }
        final boolean[] changed = new boolean[newList.size()];
        for (int i = 0; i < newList.size(); i++) {
            int old = i < head ? i : i >= newList.size() - tail ? i - newList.size() + oldList.size() : -1;
            changed[i] = old >= 0 && !callback.areContentsTheSame(oldList.get(old), newList.get(i));
        }
        final int start = head;
        final int removed = oldList.size() - head - tail;
        final int inserted = newList.size() - head - tail;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (differ.g != generation) {
                    return;
                }
                List previous = differ.f;
                differ.e = newList;
                differ.f = Collections.unmodifiableList(newList);
                if (removed > 0) {
                    differ.a.a(start, removed);
                }
                if (inserted > 0) {
                    differ.a.c(start, inserted);
                }
                for (int i = 0; i < changed.length; i++) {
                    if (changed[i]) {
                        differ.a.d(i, 1);
                    }
                }
                differ.a(previous, commitCallback);
            }
        });
    }
}
