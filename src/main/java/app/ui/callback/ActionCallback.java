/*
 * A callback with one method that takes no arguments, used to signal an action.
 */
package app.ui.callback;

public interface ActionCallback {

    void onAction();
}
