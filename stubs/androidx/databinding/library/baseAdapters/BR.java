// Stand-in for androidx.databinding.library.baseAdapters.BR: the library's property ids.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
