/*
 * Adds a launch method taking item data, pricing ints and an Activity, and re-declares BaseView's
 * onActionResult with the identical signature, which changes nothing for implementers.
 */
package app.view;

import android.app.Activity;

public interface LaunchView extends BaseView {
    void launchPlayer(int itemId, int itemType, String label, String amount, Activity activity, int price, int quantity);

    @Override
    void onActionResult(int itemId, String amountText, int mode, int price, int finalPrice);
}
