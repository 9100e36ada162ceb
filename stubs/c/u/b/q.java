// Stand-in for androidx.recyclerview.widget.DiffUtil (obfuscated c.u.b.q): only its ItemCallback
// (d_2) is used; its subclasses say when two items are the same and have the same contents.
package c.u.b;

public class q {
    public abstract static class d_2<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
