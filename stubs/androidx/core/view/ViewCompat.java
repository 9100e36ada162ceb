// Stand-in for androidx.core.view.ViewCompat: the nested-scroll input types.
package androidx.core.view;

public class ViewCompat {
    public static final int TYPE_TOUCH = 0;
}
