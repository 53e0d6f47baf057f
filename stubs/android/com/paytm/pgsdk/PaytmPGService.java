// Stand-in for the Paytm SDK's PaytmPGService (com.paytm.pgsdk, not served): no payment page; every transaction ends unpaid
// (STATUS TXN_FAILURE) unless a test has called setTestStatus("TXN_SUCCESS").
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PaytmPGService {
    private static String testStatus;
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    /** For tests only: the STATUS the next transactions answer with; null goes back to unpaid. */
    public static void setTestStatus(String status) {
        testStatus = status;
    }

    public synchronized void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    /** Answers through the callback on the main thread, as the SDK does when its payment page closes. */
    public synchronized void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                                     PaytmPaymentTransactionCallback callback) {
        if (order == null) throw new IllegalStateException("PaytmPGService.initialize() was not called");
        Map<String, String> params = order.getRequestParamMap();
        String status = testStatus != null ? testStatus : "TXN_FAILURE";
        Bundle response = new Bundle();
        response.putString("MID", params.get("MID"));
        response.putString("ORDERID", params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
        response.putString("CHECKSUMHASH", params.get("CHECKSUMHASH"));
        response.putString("STATUS", status);
        response.putString("RESPCODE", "TXN_SUCCESS".equals(status) ? "01" : "227");
        response.putString("RESPMSG", "TXN_SUCCESS".equals(status) ? "Txn Success" : "Transaction not completed");
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(response));
    }
}
