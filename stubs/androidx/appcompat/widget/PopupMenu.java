// Stand-in for androidx.appcompat.widget.PopupMenu: hands on to android.widget.PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public class PopupMenu {
    private final android.widget.PopupMenu popup;

    public PopupMenu(Context context, View anchor) {
        popup = new android.widget.PopupMenu(context, anchor);
    }

    public MenuInflater getMenuInflater() {
        return popup.getMenuInflater();
    }

    public Menu getMenu() {
        return popup.getMenu();
    }

    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        popup.setOnMenuItemClickListener(listener == null ? null : listener::onMenuItemClick);
    }

    public void show() {
        popup.show();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(android.view.MenuItem item);
    }
}
