// Stand-in for androidx.fragment.app.FragmentManager: keeps the fragments added to an activity (or, as a
// child manager, to a fragment), runs transactions (commit posts to the main Handler, commitNow runs at
// once), keeps the back stack, and moves each fragment to the host's state in the Fragment 1.2 order.
package androidx.fragment.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final c.n.a.i_2 mHost;
    final Fragment mParent;
    private int mCurState = Fragment.INITIALIZING;
    private boolean mDestroyed, mExecuting;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };

    public FragmentManager(c.n.a.i_2 host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    /** beginTransaction */
    public c.n.a.a_2 a() {
        return new c.n.a.a_2((c.n.a.j_2) this);
    }

    public FragmentTransaction beginTransaction() {
        return a();
    }

    /** findFragmentByTag */
    public Fragment c(String tag) {
        return findFragmentByTag(tag);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).z)) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (tag.equals(f.z)) {
                return f;
            }
        }
        return null;
    }

    /** findFragmentById */
    public Fragment b(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (f.mContainerId == id) {
                return f;
            }
        }
        return null;
    }

    /** getBackStackEntryCount */
    public int d() {
        return mBackStack.size();
    }

    /** popBackStack: pops on the main thread's next turn */
    public void f() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) {
                    popBackStackImmediate();
                }
            }
        });
    }

    /** Undoes the last back-stack transaction; false when the back stack is empty. */
    public boolean popBackStackImmediate() {
        execPendingActions();
        if (mBackStack.isEmpty()) {
            return false;
        }
        FragmentTransaction t = mBackStack.remove(mBackStack.size() - 1);
        for (int i = t.mOps.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = t.mOps.get(i);
            if (op.cmd == FragmentTransaction.OP_REMOVE) {
                addFragment(op.fragment);
            } else {
                removeFragment(op.fragment, Fragment.INITIALIZING);
            }
            for (Fragment old : op.removed) {
                addFragment(old);
            }
        }
        return true;
    }

    int enqueue(FragmentTransaction t) {
        mPending.add(t);
        if (mPending.size() == 1) {
            new Handler(Looper.getMainLooper()).post(mExecCommit);
        }
        return t.h ? mBackStack.size() : -1;
    }

    /** Runs one transaction now (commitNow), after those already pending. */
    protected void execSingleAction(FragmentTransaction t) {
        execPendingActions();
        executeOps(t);
    }

    boolean execPendingActions() {
        if (mExecuting || mDestroyed) {
            return false;
        }
        boolean didSomething = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                executeOps(mPending.remove(0));
                didSomething = true;
            }
        } finally {
            mExecuting = false;
        }
        return didSomething;
    }

    private void executeOps(FragmentTransaction t) {
        if (mDestroyed) {
            return;
        }
        int removedState = t.h ? Fragment.CREATED : Fragment.INITIALIZING;
        for (FragmentTransaction.Op op : t.mOps) {
            if (op.cmd == FragmentTransaction.OP_REMOVE) {
                removeFragment(op.fragment, removedState);
                continue;
            }
            if (op.cmd == FragmentTransaction.OP_REPLACE) {
                for (Fragment old : new ArrayList<>(mAdded)) {
                    if (old.mContainerId == op.fragment.mContainerId && old != op.fragment) {
                        op.removed.add(old);
                        removeFragment(old, removedState);
                    }
                }
            }
            addFragment(op.fragment);
        }
        if (t.h) {
            mBackStack.add(t);
        }
    }

    private void addFragment(Fragment f) {
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        moveToState(f, mCurState);
    }

    private void removeFragment(Fragment f, int state) {
        mAdded.remove(f);
        moveToState(f, Math.min(state, mCurState));
    }

    /** The added fragments (class, container, tag, arguments, own saved state), for the host's saved state. */
    public ArrayList<Bundle> saveAllState() {
        execPendingActions();
        ArrayList<Bundle> states = new ArrayList<>();
        for (Fragment f : mAdded) {
            Bundle state = new Bundle();
            state.putString("class", f.getClass().getName());
            state.putInt("id", f.mContainerId);
            state.putString("tag", f.z);
            state.putBundle("arguments", f.h_3);
            Bundle saved = new Bundle();
            f.onSaveInstanceState(saved);
            state.putBundle("saved", saved);
            states.add(state);
        }
        return states;
    }

    /** Adds again, as new instances, the fragments saved by saveAllState. */
    public void restoreAllState(ArrayList<Bundle> states) {
        for (Bundle state : states) {
            Fragment f;
            try {
                f = (Fragment) Class.forName(state.getString("class")).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + state.getString("class"), e);
            }
            f.mContainerId = state.getInt("id");
            f.z = state.getString("tag");
            f.h_3 = state.getBundle("arguments");
            f.mSavedState = state.getBundle("saved");
            addFragment(f);
        }
    }

    public void dispatchCreate() {
        dispatchState(Fragment.CREATED);
    }

    public void dispatchActivityCreated() {
        dispatchState(Fragment.ACTIVITY_CREATED);
    }

    public void dispatchStart() {
        dispatchState(Fragment.STARTED);
    }

    public void dispatchResume() {
        dispatchState(Fragment.RESUMED);
    }

    public void dispatchPause() {
        dispatchState(Fragment.STARTED);
    }

    public void dispatchStop() {
        dispatchState(Fragment.ACTIVITY_CREATED);
    }

    /** Sets the host's state and moves every fragment to it (fragments kept only by the back stack stop at CREATED). */
    void dispatchState(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<>(mActive)) {
            moveToState(f, mAdded.contains(f) ? state : Math.min(state, Fragment.CREATED));
        }
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
        execPendingActions();
    }

    public void dispatchDestroy() {
        dispatchState(Fragment.INITIALIZING);
        mDestroyed = true;
        mPending.clear();
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.performConfigurationChanged(newConfig);
        }
    }

    void moveToState(Fragment f, int newState) {
        if (f.mState < newState) {
            if (f.mState == Fragment.INITIALIZING) {
                if (f.mFragmentManager != null && f.mFragmentManager != this) {
                    throw new IllegalStateException("Fragment " + f + " is already added to another FragmentManager");
                }
                mActive.add(f);
                f.performAttach(this);
                f.performCreate();
            }
            if (f.mState == Fragment.CREATED && newState > Fragment.CREATED) {
                f.performCreateView(findContainer(f));
            }
            if (f.mState == Fragment.ACTIVITY_CREATED && newState > Fragment.ACTIVITY_CREATED) {
                f.performStart();
            }
            if (f.mState == Fragment.STARTED && newState > Fragment.STARTED) {
                f.performResume();
            }
        } else if (f.mState > newState) {
            if (f.mState == Fragment.RESUMED) {
                f.performPause();
            }
            if (f.mState == Fragment.STARTED && newState < Fragment.STARTED) {
                f.performStop();
            }
            if (f.mState == Fragment.ACTIVITY_CREATED && newState < Fragment.ACTIVITY_CREATED) {
                f.performDestroyView();
            }
            if (f.mState == Fragment.CREATED && newState < Fragment.CREATED) {
                f.performDestroy();
                f.performDetach();
                mActive.remove(f);
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) {
            return null;
        }
        View view = mParent != null ? (mParent.mView == null ? null : mParent.mView.findViewById(f.mContainerId))
                : mHost.mActivity.findViewById(f.mContainerId);
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) view;
    }
}
