// Stand-in for androidx.fragment.app.FragmentTransaction under its obfuscated name c.n.a.s.
package c.n.a;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class s extends FragmentTransaction {
    protected s(FragmentManager manager) {
        super(manager);
    }
}
