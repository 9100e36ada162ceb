/*
 * A marker interface with no members.
 */
package app.ui.touch;

public interface TouchDragAware {
}
