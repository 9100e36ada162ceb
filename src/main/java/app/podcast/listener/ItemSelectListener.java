/*
 * Declares one callback that receives the position of the selected item.
 */
package app.podcast.listener;

public interface ItemSelectListener {

    void onItemSelected(int position);
}
