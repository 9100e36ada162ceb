// Stand-in for androidx.fragment.app.FragmentTransaction (with its obfuscated members): the add, replace
// and remove operations of one transaction, run by its FragmentManager on commit.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3;

    /** mAddToBackStack */
    public boolean h;
    /** mAllowAddToBackStack */
    public boolean i = true;
    String mName;
    final ArrayList<Op> mOps = new ArrayList<>();
    private final FragmentManager mManager;
    private boolean mCommitted;

    protected FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    /** doAddOp: op 1 adds, op 2 replaces the fragments in that container */
    public void f(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (tag != null) {
            fragment.z = tag;
        }
        if (containerViewId != 0) {
            fragment.mContainerId = containerViewId;
        }
        mOps.add(new Op(opcmd, fragment));
    }

    /** replace */
    public FragmentTransaction g(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        f(containerViewId, fragment, tag, OP_REPLACE);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return g(containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    /** addToBackStack */
    public FragmentTransaction c(String name) {
        if (!i) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        h = true;
        mName = name;
        return this;
    }

    /** commit: runs on the main thread's next turn */
    public int d() {
        return commitInternal();
    }

    public int commit() {
        return commitInternal();
    }

    /** commitAllowingStateLoss */
    public int e() {
        return commitInternal();
    }

    private int commitInternal() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        return mManager.enqueue(this);
    }

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final ArrayList<Fragment> removed = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }
}
