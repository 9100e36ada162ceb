// Stand-in for com.google.android.gms.tasks.Task (a.h.a.e.j.h_2): l() isSuccessful, i(type)
// getResult, which throws the failure when it is of the given type.
package a.h.a.e.j;

public abstract class h_2<T> {
    public abstract boolean l();

    public abstract <X extends Throwable> T i(Class<X> type) throws X;
}
