// Stand-in for androidx.fragment.app.Fragment: a LifecycleOwner with its own ViewModelStore and child
// FragmentManager. Its FragmentManager moves it through the states with the perform* methods below, which
// call the lifecycle callbacks.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;

public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    /** mCalled */
    public boolean F;
    /** mUserVisibleHint */
    public boolean K = true;
    /** mArguments */
    public Bundle h_3;
    /** mParentFragment */
    public Fragment w_2;
    /** mHost */
    public c.n.a.i_2 u_2;
    /** mTag */
    public String z;

    int mState = INITIALIZING;
    int mContainerId;
    Bundle mSavedState;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    View mView;
    private ViewGroup mContainer;
    private LayoutInflater mLayoutInflater;
    private LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private ViewLifecycleOwner mViewLifecycleOwner;
    private ViewModelStore mViewModelStore;

    public Fragment() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    /** The lifecycle of this fragment's view: made with it, destroyed with it. */
    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return mViewLifecycleOwner;
    }

    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    private void handleViewEvent(Lifecycle.Event event) {
        if (mViewLifecycleOwner != null) {
            mViewLifecycleOwner.registry.handleLifecycleEvent(event);
        }
    }

    public ViewModelStore getViewModelStore() {
        if (mViewModelStore == null) {
            mViewModelStore = new ViewModelStore();
        }
        return mViewModelStore;
    }

    public c.n.a.e_2 getActivity() {
        return u_2 == null ? null : u_2.mActivity;
    }

    public Context getContext() {
        return getActivity();
    }

    public final Resources getResources() {
        if (u_2 == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return u_2.mActivity.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) {
            mLayoutInflater = onGetLayoutInflater(null);
        }
        return mLayoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity());
    }

    public void setArguments(Bundle args) {
        h_3 = args;
    }

    public final Bundle getArguments() {
        return h_3;
    }

    public final c.n.a.j_2 getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            if (u_2 == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            mChildFragmentManager = new c.n.a.j_2(u_2, this);
            mChildFragmentManager.dispatchState(mState);
        }
        return (c.n.a.j_2) mChildFragmentManager;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public View getView() {
        return mView;
    }

    public void startActivity(Intent intent) {
        requireHost().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireHost().startActivityFromFragment(this, intent, requestCode);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        requireHost().requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return u_2 != null && u_2.k(permission);
    }

    private c.n.a.e_2 requireHost() {
        if (u_2 == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return u_2.mActivity;
    }

    /** Fragments are made again after a configuration change here, so nothing to keep. */
    public void setRetainInstance(boolean retain) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        K = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return K;
    }

    // ---- callbacks ----

    public void onAttach(Context context) {
        F = true;
        Activity activity = getActivity();
        if (activity != null) {
            F = false;
            onAttach(activity);
        }
    }

    public void onAttach(Activity activity) {
        F = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        F = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        F = true;
    }

    public void onStart() {
        F = true;
    }

    public void onResume() {
        F = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
        F = true;
    }

    public void onStop() {
        F = true;
    }

    public void onDestroyView() {
        F = true;
    }

    public void onDestroy() {
        F = true;
    }

    public void onDetach() {
        F = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        F = true;
    }

    // ---- hooks for DialogFragment ----

    protected void afterActivityCreated() {
    }

    protected void afterStart() {
    }

    protected void afterStop() {
    }

    protected void afterDestroyView() {
    }

    // ---- state changes, driven by the FragmentManager that holds this fragment ----

    void performAttach(FragmentManager manager) {
        mFragmentManager = manager;
        u_2 = manager.mHost;
        w_2 = manager.mParent;
        F = false;
        onAttach((Context) u_2.mActivity);
    }

    void performCreate() {
        F = false;
        onCreate(mSavedState);
        mState = CREATED;
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        dispatchChild(CREATED);
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        mViewLifecycleOwner = new ViewLifecycleOwner();
        mView = onCreateView(getLayoutInflater(), container, mSavedState);
        if (mView != null) {
            if (container != null) {
                container.addView(mView);
            }
            onViewCreated(mView, mSavedState);
            handleViewEvent(Lifecycle.Event.ON_CREATE);
        } else {
            mViewLifecycleOwner = null;
        }
        F = false;
        onActivityCreated(mSavedState);
        mSavedState = null;
        afterActivityCreated();
        mState = ACTIVITY_CREATED;
        dispatchChild(ACTIVITY_CREATED);
    }

    void performStart() {
        F = false;
        onStart();
        afterStart();
        mState = STARTED;
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        handleViewEvent(Lifecycle.Event.ON_START);
        dispatchChild(STARTED);
    }

    void performResume() {
        F = false;
        onResume();
        mState = RESUMED;
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        handleViewEvent(Lifecycle.Event.ON_RESUME);
        dispatchChild(RESUMED);
    }

    void performPause() {
        dispatchChild(STARTED);
        handleViewEvent(Lifecycle.Event.ON_PAUSE);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mState = STARTED;
        F = false;
        onPause();
    }

    void performStop() {
        dispatchChild(ACTIVITY_CREATED);
        handleViewEvent(Lifecycle.Event.ON_STOP);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mState = ACTIVITY_CREATED;
        F = false;
        onStop();
        afterStop();
    }

    void performDestroyView() {
        dispatchChild(CREATED);
        handleViewEvent(Lifecycle.Event.ON_DESTROY);
        mState = CREATED;
        F = false;
        onDestroyView();
        afterDestroyView();
        if (mContainer != null && mView != null) {
            mContainer.removeView(mView);
        }
        mContainer = null;
        mView = null;
        mViewLifecycleOwner = null;
        mLayoutInflater = null;
    }

    void performDestroy() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchDestroy();
        }
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mState = INITIALIZING;
        F = false;
        onDestroy();
        if (mViewModelStore != null) {
            mViewModelStore.clear();
            mViewModelStore = null;
        }
    }

    void performDetach() {
        F = false;
        onDetach();
        // a detached fragment may be added again: it starts over
        mChildFragmentManager = null;
        mLifecycle = new LifecycleRegistry(this);
        mFragmentManager = null;
        u_2 = null;
        w_2 = null;
    }

    private void dispatchChild(int state) {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchState(state);
        }
    }

    void performConfigurationChanged(Configuration newConfig) {
        onConfigurationChanged(newConfig);
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchConfigurationChanged(newConfig);
        }
    }
}
