// Stand-in for androidx.databinding.ObservableField under its obfuscated name.
package c.l;

import androidx.databinding.ObservableField;

public class j_2<T> extends ObservableField<T> {
}
