/*
 * Retrofit callback for creating a Razorpay order. A successful reply saves the returned order id
 * under RAZORPAY_ORDER_ID in the view model's preferences. It then opens checkout on the
 * TestAttemptView with the item id, type, coupon code and extra string kept from the constructor.
 */
package app.viewmodel;

import android.widget.Toast;

import com.appx.core.model.RazorPayOrderModel;

import app.view.TestAttemptView;
import app.logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RazorPayOrderLeadCallback implements Callback<RazorPayOrderModel> {
      public final BaseViewModel viewModel;
      public final TestAttemptView listener;
      public final int itemId;
      public final int itemType;
      public final String couponCode;
      public final String extra;

      public RazorPayOrderLeadCallback(BaseViewModel viewModel, TestAttemptView listener,
          int itemId, int itemType, String couponCode, String extra) {
        this.viewModel = viewModel;
        this.listener = listener;
        this.itemId = itemId;
        this.itemType = itemType;
        this.couponCode = couponCode;
        this.extra = extra;
      }

      @Override
      public void onResponse(Call<RazorPayOrderModel> call,
          Response<RazorPayOrderModel> response) {
        Logger.log("createRazorPayOrder onResponse %s", response.code());
        // A non-success status gets nothing beyond the code logged above, so checkout does not
        // open.
        if (response.isSuccessful()) {
          Logger.log("Body : %s", response.body().toString());
          // The id is committed before openOrderCheckout, so the checkout can read it from
          // preferences.
          this.viewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId());
          this.viewModel.prefsEditor.commit();
          listener.openOrderCheckout(itemId, itemType, couponCode, extra);
        }
      }

      @Override
      public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        Logger.log("createRazorPayOrder onFailure %s", t.getMessage());
        // With no HTTP reply, the throwable goes to the shared failure handler with the view
        // model's context.
        BaseViewModel.handleFailure(t, this.viewModel.appContext, Toast.LENGTH_LONG);
      }
    }
