/*
 * Click handler for several MainActivity controls, chosen by the type given to the constructor.
 * Types 0 and 2 start PreferenceCategoryActivity or SearchActivity, and type 1 swaps
 * NotificationFragment into the content container. Types 3 and 6 reveal the coupon layout, and
 * type 4 checks and submits a coupon. Type 5 closes the password dialog and opens settings, and
 * any other type dismisses the activity's active dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.testseries.NotificationFragment;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.PreferenceCategoryActivity;
import com.appx.core.activity.SearchActivity;
import com.appx.core.activity.SettingActivity;
import com.appx.core.model.DiscountRequestModel;
import com.life.timecourses.R;

import java.util.Objects;

public final class MainActivityClickListener implements View.OnClickListener {

    public final int type;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = this.activity;
                int flag = MainActivity.staticFlag;
                Objects.requireNonNull(mainActivity);
                mainActivity.startActivity(new Intent(mainActivity, PreferenceCategoryActivity.class));
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int flag2 = MainActivity.staticFlag;
                Objects.requireNonNull(mainActivity2);
                // replace removes whatever fragment is in R.id.content. addToBackStack records the
                // transaction, so pressing back restores the previous fragment.
                mainActivity2.getSupportFragmentManager().beginTransaction().replace(R.id.content, new NotificationFragment(), "NotificationFragment").addToBackStack("NotificationFragment").commit();
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                int flag3 = MainActivity.staticFlag;
                Objects.requireNonNull(mainActivity3);
                Intent intent = new Intent(mainActivity3, SearchActivity.class);
                intent.putExtra("ScreenName", "Dashboard");
                mainActivity3.startActivity(intent);
                return;
            case 3:
                // Makes the coupon layout visible. Type 6 below does exactly the same.
                this.activity.binding.couponLayout.setVisibility(0);
                return;
            case 4:
                MainActivity mainActivity4 = this.activity;
                // An empty coupon field stops here with the coupon_alert toast, so applyDiscount
                // is reached only with some text. Text made only of spaces is not empty and
                // passes.
                if (((EditText) mainActivity4.binding.couponInput).getText().toString().isEmpty()) {
                    Toast.makeText(mainActivity4, mainActivity4.getResources().getString(R.string.coupon_alert), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request carries the coupon text, an empty second field, and the activity's
                // discountItemType and discountItemId, both converted to strings.
                mainActivity4.paymentViewModel.applyDiscount(mainActivity4, new DiscountRequestModel(mainActivity4.binding.couponInput.getText().toString(), "", String.valueOf(mainActivity4.discountItemType), String.valueOf(mainActivity4.discountItemId)));
                return;
            case 5:
                MainActivity mainActivity5 = this.activity;
                mainActivity5.passwordDialog.dismiss();
                Intent intent2 = new Intent(mainActivity5, SettingActivity.class);
                intent2.putExtra("showPassword", true);
                mainActivity5.startActivity(intent2);
                return;
            case 6:
                this.activity.binding.couponLayout.setVisibility(0);
                return;
            // Reached by any type other than 0 through 6.
            default:
                this.activity.activeDialog.dismiss();
                return;
        }
    }
}
