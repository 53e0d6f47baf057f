/*
 * Extends BaseView with verified-response, resend and string error callbacks.
 */
package app.view;

import com.appx.core.model.OTPSignInResponse;

public interface OtpView extends BaseView {
    void onOtpVerified(OTPSignInResponse response);
    void showOtpResend();
    void showOtpError(String message);
}
