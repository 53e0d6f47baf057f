/*
 * Carries a combo purchase's details from the order request to the player launch. The constructor
 * keeps the view model, view, item, amount, activity, price and quantity, and onResponse reads
 * them only after a 2xx reply.
 */
package app.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import com.appx.core.model.RazorPayOrderModel;

import app.view.LaunchView;
import app.logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the combo order reply: on success it stores the returned order id, then starts the
 * payment. Any non-2xx reply is only logged, and the payment never starts.
 */
public class ComboRazorPayOrderCallback implements Callback<RazorPayOrderModel> {
      public final CourseViewModel viewModel;
      public final LaunchView listener;
      public final int itemId;
      public final String amount;
      public final Activity activity;
      /**
       * Price and quantity are held only so they can be passed on to launchPlayer.
       */
      public final int price;
      public final int quantity;

      public ComboRazorPayOrderCallback(CourseViewModel viewModel, LaunchView listener, int itemId,String amount, Activity activity,int price,int quantity) { this.viewModel = viewModel;
        this.listener = listener;
        this.itemId = itemId;
        this.amount = amount;
        this.activity = activity;
        this.price=price;
        this.quantity=quantity;
      }

      @Override
      public void onResponse(Call<RazorPayOrderModel> call,
          Response<RazorPayOrderModel> response) {
        Logger.log("createRazorPayOrder onResponse " + response.code());
        // The reply's body is logged in full before its order id is stored.
        if (response.isSuccessful()) { Logger.log("Body : " + response.body().toString());
          // The order id is committed before the payment starts, so the payment step finds it in
          // the course preferences.
          this.viewModel.prefsEditor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId());
          this.viewModel.prefsEditor.commit();
          // The item type is fixed at 4 with the label "Combo". Price and quantity pass through
          // unchanged from the constructor.
          listener.launchPlayer(itemId,4,"Combo", amount, activity,price,quantity); }
      }

      @Override
      public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        // A network failure is logged and handed to handleFailure with the view model's
        // appContext; listener is never called, so the payment does not start.
        Logger.log("createRazorPayOrder onFailure " + t.getLocalizedMessage());
        BaseViewModel.handleFailure(t, this.viewModel.appContext, Toast.LENGTH_LONG);
      }
    }
