/*
 * execute writes this device's id under the signed-in user's id in HomeViewModel's userLogins
 * reference, overwriting any device id stored there before. activity.homeViewModel and the login
 * manager's user id must already be set when it runs.
 */
package app.helper;

import com.appx.core.activity.VerifyPhoneNumberActivity;

import app.utils.AppUtils;
import app.viewmodel.HomeViewModel;

/** After an OTP sign-in: records this device as the user's signed-in one (userLogins/user id), which DeviceSessionListener watches. */
public class PostLoginHelper {
    private final VerifyPhoneNumberActivity activity;

    public PostLoginHelper(VerifyPhoneNumberActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        HomeViewModel viewModel = activity.homeViewModel;
        viewModel.userLoginsRef.child(viewModel.loginManager.getUserId()).setValue(AppUtils.getDeviceId(activity));
    }
}
