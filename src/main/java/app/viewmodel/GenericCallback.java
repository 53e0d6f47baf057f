package app.viewmodel;

import app.view.SearchResetView;
import com.appx.core.model.GenericModel;
import sk.a_2;
import sk.b_2;
import sk.p_2;

public class GenericCallback
    implements b_2<GenericModel> {

    public final SearchResetView view;
    public final ErrorHandler errorHandler;

    public GenericCallback(ErrorHandler errorHandler, SearchResetView view) {
        this.errorHandler = errorHandler;
        this.view = view;
    }

    @Override
    public void a(a_2<GenericModel> call, p_2<GenericModel> response) {
        if (response.a() && response.a.t == 200)
            view.clearFilters();
        else
            errorHandler.handleError(view, response.a.t);
    }

    /**
     * Every Throwable is reported as 500, whatever its type.
     */
    @Override
    public void b(a_2<GenericModel> call, Throwable t) {
        errorHandler.handleError(view, 500);
    }
}
