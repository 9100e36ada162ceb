// Stand-in for androidx.fragment.app.FragmentActivity (c.n.a.e_2): an Activity that is a LifecycleOwner,
// keeps a ViewModelStore (kept across configuration changes) and drives its FragmentManager from its own
// lifecycle. Results and permission answers asked for by a fragment go back to that fragment: the request
// code carries the request's index in its upper 16 bits.
package c.n.a;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;

public class e_2 extends Activity implements LifecycleOwner {
    private static final String FRAGMENTS_TAG = "android:support:fragments";
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private final j_2 mFragments = new j_2(new i_2(this), null);
    private final SparseArray<Fragment> mRequests = new SparseArray<>();
    private int mNextRequestIndex;
    private ViewModelStore mViewModelStore;

    public j_2 getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public ViewModelStore getViewModelStore() {
        if (mViewModelStore == null) {
            Object last = getLastNonConfigurationInstance();
            mViewModelStore = last instanceof ViewModelStore ? (ViewModelStore) last : new ViewModelStore();
        }
        return mViewModelStore;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return mViewModelStore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(FRAGMENTS_TAG)) {
            mFragments.restoreAllState(savedInstanceState.getParcelableArrayList(FRAGMENTS_TAG));
        }
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mFragments.dispatchCreate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(FRAGMENTS_TAG, mFragments.saveAllState());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchActivityCreated();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        mFragments.dispatchStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchPause();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchStop();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroy();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (mViewModelStore != null && !isChangingConfigurations()) {
            mViewModelStore.clear();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mFragments.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        startActivityForResult(intent, encode(fragment, requestCode));
    }

    public void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if (requestCode == -1) {
            requestPermissions(permissions, requestCode);
            return;
        }
        requestPermissions(permissions, encode(fragment, requestCode));
    }

    private int encode(Fragment fragment, int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        while (mRequests.indexOfKey(mNextRequestIndex) >= 0) {
            mNextRequestIndex = (mNextRequestIndex + 1) % 0xfffe;
        }
        int index = mNextRequestIndex;
        mRequests.put(index, fragment);
        mNextRequestIndex = (mNextRequestIndex + 1) % 0xfffe;
        return ((index + 1) << 16) + (requestCode & 0xffff);
    }

    private Fragment takeRequester(int requestCode) {
        int index = (requestCode >> 16) & 0xffff;
        if (index == 0) {
            return null;
        }
        Fragment fragment = mRequests.get(index - 1);
        mRequests.remove(index - 1);
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = takeRequester(requestCode);
        if (fragment != null) {
            fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = takeRequester(requestCode);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
