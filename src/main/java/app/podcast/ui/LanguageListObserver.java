/*
 * Feeds each languages response from the view model into the fragment's adapter and redraws the
 * list.
 */
package app.podcast.ui;

import androidx.lifecycle.Observer;

import com.velbezo.podcast.response.LanguageListResponse;

public final class LanguageListObserver implements Observer {
    public final LanguageFragment fragment;

    public LanguageListObserver(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        LanguageFragment languageFragment = this.fragment;
        // This line throws if the value is not a LanguageListResponse or if the adapter is not yet
        // assigned.
        languageFragment.adapter.languages = ((LanguageListResponse) value).getLanguages();
        // tells the adapter that its data changed
        languageFragment.adapter.c_4.b();
    }
}
