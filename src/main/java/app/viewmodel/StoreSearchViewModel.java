/*
 * Wraps the search words in a SearchRequestModel, sends it, and lets StoreSearchCallback deliver
 * the results to the ProductFilterView.
 */
package app.viewmodel;

import android.app.Application;

import com.appx.core.model.SearchRequestModel;

import app.view.ProductFilterView;

/** The store's search (StoreSearchActivity): the products whose titles hold the words. */
public class StoreSearchViewModel extends BaseViewModel {
    public StoreSearchViewModel(Application application) {
        super(application);
    }

    public void search(ProductFilterView view, String words) {
        api.getSearchItems(new SearchRequestModel(words)).enqueue(new StoreSearchCallback(this, view));
    }
}
