package app.studio.help;

public final class MergeDoneObserver implements c.q.q {

    public final StudioFragment fragment;

    public MergeDoneObserver(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c(Object obj) {
        StudioFragment studioFragment = fragment;
        studioFragment.adapter.c_4.b();
        studioFragment.updateOtherView();
        studioFragment.updateSoundView();
    }

}
