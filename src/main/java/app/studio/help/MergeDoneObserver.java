/*
 * Ignores the emitted value. It calls adapter.c_4.b(), then refreshes the fragment's other view
 * and sound view, in that order.
 */
package app.studio.help;

import androidx.lifecycle.Observer;

public final class MergeDoneObserver implements Observer {

    public final StudioFragment fragment;

    public MergeDoneObserver(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        StudioFragment studioFragment = fragment;
        studioFragment.adapter.c_4.b();
        studioFragment.updateOtherView();
        studioFragment.updateSoundView();
    }

}
