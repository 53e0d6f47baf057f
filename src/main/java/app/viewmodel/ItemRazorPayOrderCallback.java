/*
 * Handles the reply to a Razorpay order request for an item. A successful reply saves the order id
 * under RAZORPAY_ORDER_ID and passes the stored item details unchanged to LaunchView.launchPlayer.
 * An unsuccessful reply is only logged. A transport failure is logged and handed to
 * BaseViewModel.handleFailure.
 */
package app.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import app.view.LaunchView;
import com.appx.core.model.RazorPayOrderModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class ItemRazorPayOrderCallback implements Callback<RazorPayOrderModel> {

    public final BaseViewModel owner;

    public final LaunchView paymentView;

    public final int type;

    public final int itemId;

    public final String title;

    public final String subtitle;

    public final Activity activity;

    public final int price;

    public final int quantity;

    /**
     * Every field comes straight from the constructor and goes to launchPlayer in the same order:
     * type, itemId, title, subtitle, activity, price, quantity.
     */
    public ItemRazorPayOrderCallback(BaseViewModel owner, LaunchView paymentView, int type, int itemId, String title, String subtitle, Activity activity, int price, int quantity) {
        this.owner = owner;
        this.paymentView = paymentView;
        this.type = type;
        this.itemId = itemId;
        this.title = title;
        this.subtitle = subtitle;
        this.activity = activity;
        this.price = price;
        this.quantity = quantity;
    }


    @Override
    public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
        Logger.log("createRazorPayOrder onResponse %s", response.code());
        if (response.isSuccessful()) {
            Logger.log("Body : %s", response.body().toString());
            // commit() is synchronous, so the saved id can be read before launchPlayer runs.
            owner.prefsEditor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId());
            owner.prefsEditor.commit();

            paymentView.launchPlayer(type, itemId, title, subtitle, activity, price, quantity);
        }
    }

    @Override
    public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        Logger.log("createRazorPayOrder onFailure %s", t.getMessage());
        BaseViewModel.handleFailure(t, owner.application, Toast.LENGTH_LONG);
    }
}
