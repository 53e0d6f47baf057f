/*
 * Click handler that closes MainActivity's purchase dialog and then starts a purchase using values
 * captured when the listener was built. The stored string is first converted by the activity's
 * paymentViewModel.resolve. startPurchase then receives that result along with the item id, the
 * target activity and the two selection values.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.appx.core.activity.MainActivity;

public final class DismissAndRouteClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;
    public final int itemId;
    public final String value;
    public final Activity targetActivity;
    public final int selectedOption;
    public final int selectedMaterial;

    public DismissAndRouteClickListener(MainActivity mainActivity, int itemId, String value, Activity targetActivity, int selectedOption, int selectedMaterial) {
        this.mainActivity = mainActivity;
        this.itemId = itemId;
        this.value = value;
        this.targetActivity = targetActivity;
        this.selectedOption = selectedOption;
        this.selectedMaterial = selectedMaterial;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        int itemId = this.itemId;
        String str = this.value;
        Activity activity = this.targetActivity;
        int selectedOption = this.selectedOption;
        int selectedMaterial = this.selectedMaterial;
        mainActivity.purchaseDialog.dismiss();
        // The fifth startPurchase argument is always 0 here. Only the item, string, target
        // activity and the two selections vary per listener.
        mainActivity.purchaseViewModel.startPurchase(mainActivity, itemId, mainActivity.paymentViewModel.resolve(str), activity, 0, selectedOption, selectedMaterial);
    }
}
