/*
 * Empty interface; ItemEventHandler implements it for each row's binding.
 */
package app.library.fileviewer;

public interface ItemEventListener {
}
