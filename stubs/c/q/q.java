// Stand-in for androidx.lifecycle.Observer under its obfuscated name c.q.q: c(T) = onChanged.
package c.q;

public interface q<T> {
    void c(T t);
}
