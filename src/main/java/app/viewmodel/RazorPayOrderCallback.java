package app.viewmodel;

import android.app.Activity;

import com.appx.core.model.RazorPayOrderModel;
import app.view.ProductListView;

/**
 * Stores the order id from the response, then opens product details with the amount, currency and
 * contact values given at construction.
 */
public class RazorPayOrderCallback implements sk.b_2<RazorPayOrderModel> {

    public final StoreViewModel orderViewModel;
    public final ProductListView view;
    public final int amount;
    public final int currency;
    public final String email;
    public final String contact;
    public final Activity activity;

    public RazorPayOrderCallback(StoreViewModel orderViewModel, ProductListView view, int amount, int currency, String email, String contact, Activity activity) {
        this.orderViewModel = orderViewModel;
        this.view = view;
        this.amount = amount;
        this.currency = currency;
        this.email = email;
        this.contact = contact;
        this.activity = activity;
    }

    @Override
    public void a(sk.a_2<RazorPayOrderModel> call, sk.p_2<RazorPayOrderModel> response) {
        wk.a_2.a("createRazorPayOrder onResponse " + response.a.t);
        // When response.a() is false, nothing happens: no error call and no view update.
        if (response.a()) {
            wk.a_2.a("Body : " + response.b.toString());
            // commit() writes synchronously, so the id is stored before openProductDetails runs.
            orderViewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", response.b.getOrderId());
            orderViewModel.prefsEditor.commit();
            view.openProductDetails(amount, currency, email, contact, activity);
        }
    }

    @Override
    public void b(sk.a_2<RazorPayOrderModel> call, Throwable t) {
        wk.a_2.a(com.amazonaws.services.cognitoidentity.model.transform.a_2.a(t,
                new StringBuilder("createRazorPayOrder onFailure ")));
        // A failure is reported against the view model's application, and the view is not told.
        ErrorReporter.report(t, orderViewModel.application, 1);
    }
}
