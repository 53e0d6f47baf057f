/*
 * Reuses UpdateNameCallback's reply handling, handing it the activity's homeViewModel and the
 * activity itself.
 */
package app.viewmodel;

import com.appx.core.activity.ChangePasswordActivity;

/** The password reset's reply, handled as the screen's other reply (UpdateNameCallback): toast and close, or the error. */
public class ChangePasswordCallback extends UpdateNameCallback {
    public ChangePasswordCallback(ProfileViewModel viewModel, ChangePasswordActivity activity) {
        super(activity.homeViewModel, activity);
    }
}
