// Stand-in for androidx.fragment.app.BackStackRecord (c.n.a.a_2): the transaction a FragmentManager hands
// out; `r` is its manager.
package c.n.a;

public class a_2 extends s {
    /** mManager */
    public final j_2 r;

    public a_2(j_2 manager) {
        super(manager);
        r = manager;
    }
}
