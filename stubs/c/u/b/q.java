// Stand-in for androidx.recyclerview.widget.DiffUtil (obfuscated c.u.b.q): only its ItemCallback
// (d_2) is used. Items are the same, and have the same contents, when they are equal.
package c.u.b;

public class q {
    public abstract static class d_2<T> {
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return oldItem == null ? newItem == null : oldItem.equals(newItem);
        }

        public boolean areContentsTheSame(T oldItem, T newItem) {
            return oldItem == null ? newItem == null : oldItem.equals(newItem);
        }
    }
}
