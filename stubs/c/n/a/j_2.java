// Stand-in for androidx.fragment.app.FragmentManagerImpl (c.n.a.j_2): the FragmentManager an activity or
// fragment hands out; W = execSingleAction (commitNow).
package c.n.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class j_2 extends FragmentManager {
    public j_2(i_2 host, Fragment parent) {
        super(host, parent);
    }

    /** execSingleAction */
    public void W(a_2 record, boolean allowStateLoss) {
        execSingleAction(record);
    }
}
