// Stand-in for com.google.android.gms.tasks.OnCompleteListener (a.h.a.e.j.c_2): a = onComplete.
package a.h.a.e.j;

public interface c_2<T> {
    void a(h_2<T> task);
}
