/*
 * Retrofit callback for creating a payment order described by RazorPayOrderModel. On a 2xx reply
 * it logs the body and stores the returned order id in the StoreViewModel's preferences under
 * RAZORPAY_ORDER_ID. It then asks the view to open product details with the amount, currency,
 * email, contact and activity captured at construction. Transport failures are logged and passed
 * to BaseViewModel.handleFailure with a long toast duration.
 */
package app.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import com.appx.core.model.RazorPayOrderModel;
import app.view.ProductListView;
import app.logging.Logger;

public class RazorPayOrderCallback implements retrofit2.Callback<RazorPayOrderModel> {

    /**
     * Supplies both prefsEditor, for saving the order id, and application, for failure handling.
     */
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
    public void onResponse(retrofit2.Call<RazorPayOrderModel> call, retrofit2.Response<RazorPayOrderModel> response) {
        Logger.log("createRazorPayOrder onResponse " + response.code());
        // When response.isSuccessful() is false, nothing happens: no error call and no view update.
        if (response.isSuccessful()) {
            Logger.log("Body : " + response.body().toString());
            orderViewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId());
            // commit() writes the order id synchronously, before openProductDetails runs.
            orderViewModel.prefsEditor.commit();
            view.openProductDetails(amount, currency, email, contact, activity);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<RazorPayOrderModel> call, Throwable t) {
        Logger.log(app.listeners.ThrowableFormatter.formatThrowable(t,
                new StringBuilder("createRazorPayOrder onFailure ")));
        BaseViewModel.handleFailure(t, orderViewModel.application, Toast.LENGTH_LONG);
    }
}
