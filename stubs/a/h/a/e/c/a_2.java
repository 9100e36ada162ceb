// Stand-in for Play services' merged Preconditions and Tasks statics (a.h.a.e.c.a_2): f checkNotEmpty,
// c checkArgument, j checkNotNull, v Tasks.forResult, u Tasks.forException, w ApiException from a
// status.
package a.h.a.e.c;

import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

public class a_2 {
    public static String f(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static void c(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static <T> T j(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> a.h.a.e.j.h_2<T> v(T result) {
        a.h.a.e.j.d0<T> task = new a.h.a.e.j.d0<>();
        task.o(result);
        return task;
    }

    public static <T> a.h.a.e.j.h_2<T> u(Exception exception) {
        a.h.a.e.j.d0<T> task = new a.h.a.e.j.d0<>();
        task.n(exception);
        return task;
    }

    public static Exception w(Status status) {
        return new a.h.a.e.d.l.b_2(status);
    }
}
