/*
 * Copies each categories response from the view model into the fragment's adapter and refreshes
 * the list.
 */
package app.podcast.ui;

import androidx.lifecycle.Observer;

import com.velbezo.podcast.response.CategoryListResponse;

public final class CategoryListObserver implements Observer {
    public final CategoryFragment fragment;

    public CategoryListObserver(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        CategoryFragment categoryFragment = this.fragment;
        // This line throws unless the value is a CategoryListResponse and the fragment's adapter
        // is already set.
        categoryFragment.adapter.categories = ((CategoryListResponse) value).getCategories();
        // tells the adapter that its data changed
        categoryFragment.adapter.c_4.b();
    }
}
