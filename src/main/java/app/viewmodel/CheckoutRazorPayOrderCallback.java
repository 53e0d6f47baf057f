/*
 * Handles the Razorpay order reply for the store checkout. A 2xx reply writes the returned order
 * id under RAZORPAY_ORDER_ID through the view model's prefsEditor, then passes the held order to
 * showOrder. A network failure goes to handleFailure instead.
 */
package app.viewmodel;

import android.widget.Toast;

import com.appx.core.model.OrderModel;
import com.appx.core.model.RazorPayOrderModel;

import app.view.OrderDetailView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the Razorpay order id returned by the server, then shows the order.
 */
public final class CheckoutRazorPayOrderCallback implements Callback<RazorPayOrderModel> {
    public final RazorPayViewModel viewModel;
    public final OrderDetailView listener;
    /**
     * The order shown once the id is saved is the one given to the constructor; it is not built
     * from the reply.
     */
    public final OrderModel order;

    public CheckoutRazorPayOrderCallback(RazorPayViewModel viewModel, OrderDetailView listener, OrderModel order) {
        this.viewModel = viewModel;
        this.listener = listener;
        this.order = order;
    }

    @Override
    public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
        // If isSuccessful returns false, nothing is stored and the order is not shown.
        if (!response.isSuccessful()) return;
        RazorPayOrderModel body = response.body();
        viewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", body.getOrderId());
        // commit() writes synchronously, so the id is saved before showOrder runs.
        viewModel.prefsEditor.commit();
        listener.showOrder(order);
    }

    @Override
    public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        // A failure stores nothing and never calls showOrder, and handleFailure is given the
        // application, not the view.
        BaseViewModel.handleFailure(t, viewModel.application, Toast.LENGTH_LONG);
    }
}
