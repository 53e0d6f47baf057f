/*
 * Receives the server's checksum for a Paytm order through Retrofit. On a successful response it
 * builds the gateway parameter map from the stored order details and that checksum, then starts
 * the payment with the activity as both host and result callback. An unsuccessful response is only
 * logged.
 */
package app.listeners;

import android.util.Log;

import com.appx.core.activity.PaytmActivity;
import com.appx.core.model.Checksum;
import com.appx.core.model.Paytm;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.paytm.pgsdk.PaytmOrder;

public class PaytmChecksumCallback implements Callback<Checksum> {
    public final PaytmActivity activity;
    public final Paytm paytm;

    public PaytmChecksumCallback(PaytmActivity activity, Paytm paytm) {
        this.activity = activity;
        this.paytm = paytm;
    }

    @Override
    public void onFailure(Call<Checksum> call, Throwable t) { }

    @Override
    public void onResponse(Call<Checksum> call, Response<Checksum> response) {
        // A non-2xx response is logged with its details and ends the flow without starting a
        // transaction.
        if (!response.isSuccessful()) {
            Log.e("PAYTM ACTIVITY", "error" + response);
            return;
        }
        String checksumHash = response.body().getChecksumHash();
        com.paytm.pgsdk.PaytmPGService service = com.paytm.pgsdk.PaytmPGService.getStagingService();
        HashMap params = new HashMap<>(java.util.Map.of("MID", "YOUR_PAYTM_MID"));
        params.put("ORDER_ID", paytm.getOrderId());
        params.put("CUST_ID", paytm.getCustId());
        params.put("CHANNEL_ID", paytm.getChannelId());
        params.put("TXN_AMOUNT", paytm.getTxnAmount());
        params.put("WEBSITE", paytm.getWebsite());
        params.put("CALLBACK_URL", paytm.getCallBackUrl());
        params.put("CHECKSUMHASH", checksumHash);
        params.put("INDUSTRY_TYPE_ID", paytm.getIndustryTypeId());
        // initialize must run before startPaymentTransaction so that the service holds the order
        // it is about to process.
        service.initialize(new PaytmOrder(params), null);
        service.startPaymentTransaction(activity, true, true, activity);
    }

}
