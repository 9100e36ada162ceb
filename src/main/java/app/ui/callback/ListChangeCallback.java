/*
 * Receives changes to an item range, with an object, and removals of an item range.
 */
package app.ui.callback;

public interface ListChangeCallback {

    void onItemRangeChanged(Object object, int start, int end);

    void onItemRangeRemoved(int start, int end);
}
