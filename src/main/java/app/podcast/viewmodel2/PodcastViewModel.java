/*
 * Holds state for the podcast form. It keeps the paged category and language lists fetched from
 * the API, lists parsed from bundled JSON assets, the podcast being edited and the save result.
 * loadNextCategoryPage and loadNextLanguagePage each request the page after the last one received
 * and merge it into one accumulated response. They call themselves again until the last page
 * arrives, then post the merged response once. The asset loaders parse their file on first use and
 * cache the list, and findLanguage relies on that language cache. Save results arrive in
 * podcastSaveLiveData through PodcastCreateObserver and PodcastEditObserver.
 */
package app.podcast.viewmodel2;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.di.ApiViewModel;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.velbezo.network.response.HSDisposableObserver;
import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.Language;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.podcast.response.CategoryListResponse;
import com.velbezo.podcast.response.LanguageListResponse;
import com.velbezo.podcast.response.PodcstCreateEditRsesponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class PodcastViewModel extends ApiViewModel {

    /**
     * Cache filled by loadCategoriesFromAssets; it stays null until a read succeeds.
     */
    public List<Category> categories;
    /**
     * Accumulator for all fetched category pages: the first page's object is kept and later pages'
     * categories are appended to its list.
     */
    public CategoryListResponse categoryResponse;
    /**
     * Receives categoryResponse only once the last page has been merged, never partial pages.
     */
    public MutableLiveData<CategoryListResponse> categoriesLiveData = new MutableLiveData<>();
    public boolean isCategoriesLoading;

    /**
     * categoryPage is the last page received, with 0 meaning none yet. categoryNoOfPages starts at
     * 1 so the first call passes the page check and requests page 1.
     */
    public int categoryPage = 0, categoryNoOfPages = 1, categoryStartPage = 1;

    /*mutable live data for languages list*/
    public List<Language> languages;

    /**
     * Accumulator for language pages, built the same way as categoryResponse.
     */
    public LanguageListResponse languageResponse;
    public MutableLiveData<LanguageListResponse> languagesLiveData = new MutableLiveData<>();
    public boolean isLanguagesLoading;
    /**
     * languagePage is the last page received (0 means none). languageNoOfPages starts at 1 so the
     * first request is allowed.
     */
    public int languagePage = 0, languageNoOfPages = 1;
    /**
     * Id used by findLanguage to pick a language when nothing is selected.
     */
    public long defaultLanguageId = 1;

    public Podcast podcast;

    /**
     * Written for both successful and failed saves, by the create and the edit observer alike.
     */
    public MutableLiveData<PodcstCreateEditRsesponse> podcastSaveLiveData = new MutableLiveData<>();

    /**
     * Set back to false by the save observers' onError and by a failed language page request.
     */
    public ObservableBoolean loadingState = new ObservableBoolean();
    public ObservableField<String> searchQuery = new ObservableField<>();


    public PodcastViewModel(Application application) {
        super(application);

        new MutableLiveData<>();

        searchQuery.set("asjdsjhd");

    }

    /**
     * Does nothing when offline or when categoryPage already equals categoryNoOfPages. On a fresh
     * instance (page 0 of 1) it requests "1". If that reply says page 1 of 3, it stores both
     * values and recurses for 2 and then 3. At 3 == 3 it posts the merged list, and later calls
     * return at once.
     */
    public void loadNextCategoryPage() {

        if (AppUtils.isOnline()) {

            if (categoryPage != categoryNoOfPages) {

                // the page field is only advanced once the response arrives
                int nextPage = categoryPage + 1;


                // The request runs on the io scheduler and the reply is observed on the main
                // thread, which setValue needs. The disposable is kept in disposables.
                disposables.add(apiService.getCategories(nextPage + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HSDisposableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only converted. categoryPage is not advanced and nothing is
                        // posted, so a later call asks for the same page again.
                        getErrorResponse(e);
                    }

                    @Override
                    public void onNext(Object searchListResponses) {
                        CategoryListResponse poiListResponse = (CategoryListResponse) searchListResponses;
                        Log.d("response ", poiListResponse.toString());
                        try {
                            // A reply with page 0 stores and posts nothing and stops the
                            // recursion.
                            if (poiListResponse.getPage() != 0) {
                                categoryPage = poiListResponse.getPage();
                                categoryNoOfPages = poiListResponse.getNoOfPages();
                                // The first reply becomes the accumulator, so its categories list
                                // must accept addAll for later pages.
                                if (categoryResponse == null) {
                                    categoryResponse = poiListResponse;
                                } else {
                                    categoryResponse.getCategories().addAll(poiListResponse.getCategories());
                                    categoryResponse.setPage(poiListResponse.getPage());
                                    categoryResponse.setPageSize(poiListResponse.getPageSize());
                                    categoryResponse.setNoOfPages(poiListResponse.getNoOfPages());
                                    categoryResponse.setTotal(poiListResponse.getTotal());
                                }
                                // The recursive call happens inside onNext, so each page is
                                // requested only after the previous one has been merged.
                                if (poiListResponse.getPage() == poiListResponse.getNoOfPages()) {
                                    categoriesLiveData.setValue(categoryResponse);
                                } else {
                                    loadNextCategoryPage();
                                }

                            }
                        } catch (Exception e) {
                            Log.d("search ", "" + e);
                            new Throwable();
                        }
                    }
                }));


            }

        }

    }


    /**
     * Works like loadNextCategoryPage but for languages, and a failed request also clears
     * loadingState.
     */
    public void loadNextLanguagePage() {

        if (AppUtils.isOnline()) {

            if (languagePage != languageNoOfPages) {

                // the page field is only advanced once the response arrives
                int nextPage = languagePage + 1;


                disposables.add(apiService.getLanguages(nextPage + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new HSDisposableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingState.set(false);
                        getErrorResponse(e);
                    }

                    @Override
                    public void onNext(Object searchListResponses) {
                        LanguageListResponse poiListResponse = (LanguageListResponse) searchListResponses;
                        Log.d("response ", poiListResponse.toString());
                        try {
                            // A page of 0 is ignored and ends the chain without posting to
                            // languagesLiveData.
                            if (poiListResponse.getPage() != 0) {
                                languagePage = poiListResponse.getPage();
                                languageNoOfPages = poiListResponse.getNoOfPages();
                                if (languageResponse == null) {
                                    languageResponse = poiListResponse;
                                } else {
                                    languageResponse.getLanguages().addAll(poiListResponse.getLanguages());
                                    languageResponse.setPage(poiListResponse.getPage());
                                    languageResponse.setPageSize(poiListResponse.getPageSize());
                                    languageResponse.setNoOfPages(poiListResponse.getNoOfPages());
                                    languageResponse.setTotal(poiListResponse.getTotal());
                                }
                                // Only the final page posts the accumulated languageResponse;
                                // earlier pages trigger the next request.
                                if (poiListResponse.getPage() == poiListResponse.getNoOfPages()) {
                                    languagesLiveData.setValue(languageResponse);
                                } else {
                                    loadNextLanguagePage();
                                }

                            }
                        } catch (Exception e) {
                            Log.d("search ", "" + e);
                            new Throwable();
                        }
                    }
                }));


            }

        }

    }


    /**
     * Returns the cached list if present. Otherwise it reads categories.json whole, decodes it as
     * UTF-8 and parses it with Gson into a Category array.
     */
    public final List<Category> loadCategoriesFromAssets() {
        if (categories != null) {
            return categories;
        }
        try {
            InputStream is;
            is = context.getAssets().open("categories.json");
            // The buffer is sized by available() and filled by one read call, which assumes the
            // whole asset is readable at once.
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");

            Category[] categoryArray = new Gson().fromJson(json, Category[].class);
            // Arrays.asList gives a fixed-size list backed by the array, so add or remove on the
            // cached list throws UnsupportedOperationException.
            categories = Arrays.asList(categoryArray);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any failure the cache stays null, so the next call tries the asset again.
            return null;
        }
        return categories;
    }


    /**
     * Same caching and parsing as loadCategoriesFromAssets, applied to lang.json and Language.
     */
    public final List<Language> loadLanguagesFromAssets() {
        if (languages != null) return languages;

        try {
            InputStream is;
            is = context.getAssets().open("lang.json");
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");

            // Gson maps the JSON array straight onto Language objects; a malformed file lands in
            // the catch block and yields null.
            Language[] languageArray = new Gson().fromJson(json, Language[].class);
            languages = Arrays.asList(languageArray);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return languages;

    }

    /**
     * Returns the cached Language instance that equals the argument, using Language.equals through
     * indexOf. If the assets cannot be loaded, loadLanguagesFromAssets returns null and the call
     * throws. If nothing matches, indexOf gives -1 and get throws IndexOutOfBoundsException.
     */
    public Language findLanguage(Language selected) {
        // A null selection becomes a placeholder carrying defaultLanguageId, so the lookup falls
        // back to the default entry as far as equals matches on id.
        if (selected == null) selected = new Language(defaultLanguageId, "", "");
        //find index
        int indexOfSelected = loadLanguagesFromAssets().indexOf(selected);
        //apply new index object
        return languages.get(indexOfSelected);
    }

}
