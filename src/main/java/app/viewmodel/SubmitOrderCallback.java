package app.viewmodel;

import com.appx.core.model.SubmitOrderResponse;
import app.view.ProductListView;

public class SubmitOrderCallback implements sk.b_2<SubmitOrderResponse> {
    public final StoreViewModel orderViewModel;
    public final ProductListView view;

    public SubmitOrderCallback(StoreViewModel orderViewModel, ProductListView view) {
        this.orderViewModel = orderViewModel;
        this.view = view;
    }

    @Override
    public void a(sk.a_2<SubmitOrderResponse> call, sk.p_2<SubmitOrderResponse> response) {
        wk.a_2.a("onResponse: Code - " + response.a.t);
        // This needs both response.a() and a non-null body. Anything else sends the code in
        // response.a.t to handleErrorStatus.
        if (response.a() && response.b != null) {
            wk.a_2.a("onResponse: POSTED SUCCESSFULLY");
            // After a successful order the view shows the empty product list.
            view.showEmptyProducts();
        } else {
            orderViewModel.handleErrorStatus(view, response.a.t);
        }
    }

    @Override
    public void b(sk.a_2<SubmitOrderResponse> call, Throwable t) {
        // The view gets no call on failure.
        wk.a_2.a("onFailure: %s", t.toString());
    }
}
