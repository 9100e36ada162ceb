package app.studio.help;

public final class ProgressDoneObserver implements c.q.q {

    public final StudioFragment fragment;

    public ProgressDoneObserver(StudioFragment fragment) {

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
