/*
 * Click handler that reads the typed code from the activity's OTP view and, when there is one,
 * sends it with the signed-in user id and the demo item's id and type for the server to check. The
 * reply arrives later through Retrofit's enqueue, so the dialog stays open while the check runs. A
 * successful response with a body shows the server's message and closes the dialog. Any other
 * response leaves the dialog open with an incorrect-code toast.
 */
package testseries;

import android.view.View;
import android.widget.Toast;

import com.appx.core.activity.TestSeriesActivity;
import com.appx.core.model.StatusResponseModel;
import com.life.timecourses.R;

import app.viewmodel.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Submit on the demo OTP dialog: the server checks the code; a right one activates the demo and closes the dialog. */
public final class OtpSubmitListener implements View.OnClickListener {
    public final TestSeriesActivity activity;

    public OtpSubmitListener(TestSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.otpView.getOTP();
        // An empty code never reaches the server, and the dialog stays open for another try.
        if (code.isEmpty()) {
            Toast.makeText(activity, R.string.please_enter_otp_you_received, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.cartViewModel.api.callApiRequestDemoVerification(activity.userSession.getUserId(), activity.demoItemId, activity.demoItemType, code)
                .enqueue(new Callback<StatusResponseModel>() {
                    @Override
                    public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                        // A non-2xx status and a 2xx with no body both end in the incorrect-code
                        // branch.
                        if (response.isSuccessful() && response.body() != null) {
                            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            activity.dialog.dismiss();
                        } else {
                            Toast.makeText(activity, R.string.incorrect_otp, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                        // Transport failures go to the shared failure handler rather than the
                        // incorrect-code toast, and the dialog stays open.
                        BaseViewModel.handleFailure(t, activity, Toast.LENGTH_SHORT);
                    }
                });
    }
}
