package app.viewmodel;

import com.appx.core.model.OrderModel;
import com.appx.core.model.RazorPayOrderModel;

import app.view.OrderDetailView;
import l4.SubjectUtils;
import sk.ApiCall;
import sk.ApiCallback;
import sk.ApiResponse;

/**
 * Stores the Razorpay order id returned by the server, then shows the order.
 */
public final class RazorPayOrderCallback4 implements ApiCallback<RazorPayOrderModel> {
    public final RazorPayViewModel viewModel;
    public final OrderDetailView listener;
    public final OrderModel order;

    public RazorPayOrderCallback4(RazorPayViewModel viewModel, OrderDetailView listener, OrderModel order) {
        this.viewModel = viewModel;
        this.listener = listener;
        this.order = order;
    }

    @Override
    public void onResponse(ApiCall<RazorPayOrderModel> call, ApiResponse<RazorPayOrderModel> response) {
        // If isValid returns false, nothing is stored and the order is not shown.
        if (!ResponseChecks.isValid(call, "call", response, "response")) return;
        RazorPayOrderModel body = response.body;
        SubjectUtils.checkNotNull(body);
        viewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", body.getOrderId());
        // commit() writes synchronously, so the id is saved before showOrder runs.
        viewModel.prefsEditor.commit();
        listener.showOrder(order);
    }

    @Override
    public void onFailure(ApiCall<RazorPayOrderModel> call, Throwable t) {
        SubjectUtils.checkNotNullParameter(call, "call");
        SubjectUtils.checkNotNullParameter(t, "t");
        ErrorToastHelper.showError(t, viewModel.application, 1);
    }
}
