// Stand-in for the Paytm SDK's PaytmPaymentTransactionCallback (com.paytm.pgsdk, not served).
package com.paytm.pgsdk;

import android.os.Bundle;

/**
 * Callbacks a Paytm transaction reports its outcome through.
 */
public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle response);

    void networkNotAvailable();

    void clientAuthenticationFailed(String message);

    void someUIErrorOccurred(String message);

    void onErrorLoadingWebPage(int errorCode, String message, String failingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String message, Bundle response);
}
