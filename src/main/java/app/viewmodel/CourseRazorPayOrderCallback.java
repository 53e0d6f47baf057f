/*
 * Serves two callers through one reply path. The course-detail constructor fills only courseView,
 * the payment constructor fills only paymentView, and onResponse branches on which one is set.
 * Both paths store the order id first. The payment path also builds a map from the constructor's
 * values and the reply's order id.
 */
package app.viewmodel;

import android.app.Activity;

import com.appx.core.model.RazorPayOrderModel;

import java.util.HashMap;

import app.logging.Logger;
import app.view.CourseDetailView;
import app.view.PaymentView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A course order (CoursePaymentCallback, ItemPaymentCallback): the Razorpay order id is stored,
 * then the view opens the checkout. A course-detail view is told through showCourseError (as
 * TeacherRazorPayOrderCallback tells its view through showTeacherError); a payment view gets the item,
 * type, amount and order id in showPaymentResponse.
 */
public class CourseRazorPayOrderCallback implements Callback<RazorPayOrderModel> {
    public final BaseViewModel viewModel;
    public final CourseDetailView courseView;
    public final PaymentView paymentView;
    public final int itemId, itemType;
    /**
     * orderId is kept from the constructor, but the map sent to the view uses the id from the
     * reply instead.
     */
    public final String orderId, priceText;
    public final Activity activity;

    public CourseRazorPayOrderCallback(BaseViewModel viewModel, CourseDetailView listener) {
        // The payment-side values are zero or empty because the course path never reads them.
        this(viewModel, listener, null, 0, 0, "", "", null);
    }

    public CourseRazorPayOrderCallback(BaseViewModel viewModel, PaymentView listener, int itemId, int itemType, String orderId, String priceText, Activity activity) {
        this(viewModel, null, listener, itemId, itemType, orderId, priceText, activity);
    }

    private CourseRazorPayOrderCallback(BaseViewModel viewModel, CourseDetailView courseView, PaymentView paymentView, int itemId, int itemType, String orderId, String priceText, Activity activity) {
        this.viewModel = viewModel;
        this.courseView = courseView;
        this.paymentView = paymentView;
        this.itemId = itemId;
        this.itemType = itemType;
        this.orderId = orderId;
        this.priceText = priceText;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
        Logger.log("createRazorPayOrder onResponse %s", response.code());
        if (!response.isSuccessful() || response.body() == null) {
            // A non-2xx reply or a missing body is reported to whichever view was set, and nothing
            // is stored.
            viewModel.handleError(courseView != null ? courseView : paymentView, response.code());
            return;
        }
        // commit() stores the id before either view is told, so both paths can read it from
        // preferences.
        viewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId()).commit();
        // The course path stops here; the payment map is built only for the payment constructor.
        if (courseView != null) {
            courseView.showCourseError();
            return;
        }
        HashMap<String, Object> order = new HashMap<>();
        order.put("itemId", itemId);
        order.put("itemType", itemType);
        // The amount is sent as the price text given to the constructor, without parsing.
        order.put("amount", priceText);
        order.put("orderId", response.body().getOrderId());
        paymentView.showPaymentResponse(order);
    }

    @Override
    public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        Logger.log("createRazorPayOrder onFailure %s", t.getMessage());
        // A failure reaches neither view directly; handleFailure is given the application.
        BaseViewModel.handleFailure(t, viewModel.application, 1);
    }
}
