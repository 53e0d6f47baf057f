/*
 * Extends BaseView with a callback taking a string-keyed HashMap and a countdown callback.
 */
package app.view;

import java.util.HashMap;

public interface PaymentView extends BaseView {
    void showPaymentResponse(HashMap<String, Object> map);
    void showCountdown(long currentTime, String endsAt, int countdown);
}
