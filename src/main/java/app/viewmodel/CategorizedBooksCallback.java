package app.viewmodel;

import app.view.BookCategoryView;
import com.appx.core.model.CategorizedBookResponseModel;
import sk.a_2;
import sk.b_2;
import sk.p_2;

public class CategorizedBooksCallback implements b_2<CategorizedBookResponseModel> {

    public final BookCategoryView listener;
    public final StoreViewModel   viewModel;

    public CategorizedBooksCallback(StoreViewModel storeViewModel,
                                    BookCategoryView bookCategoryView) {
        viewModel = storeViewModel;
        listener = bookCategoryView;
    }

    @Override
    public void a(a_2<CategorizedBookResponseModel> call,
                  p_2<CategorizedBookResponseModel> response) {
        wk.a_2.a("getCategorizedBooks Code :%s",
                    response.a.t);
        // A failed response.a(), or a response.a.t of 300 or more, passes response.a.t to
        // handleError.
        if (!response.a() || response.a.t >= 300) {
            viewModel.handleError(listener, response.a.t);
        } else if (response.b != null) {
            wk.a_2.a("getCategorizedBooks Response :%s",
                        response.b);
            // Categories are shown even when empty. An empty list is then also reported as 404, so
            // the view gets both calls. A null body does nothing.
            listener.showBookCategories(response.b.getData());
            if (response.b.getData().size() == 0) viewModel.handleError(listener, 404);
        }

    }

    /**
     * Every Throwable is reported as 500.
     */
    @Override
    public void b(a_2<CategorizedBookResponseModel> call,
                  Throwable t) {
        viewModel.handleError(listener, 500);
    }
}
