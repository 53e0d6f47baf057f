/*
 * Retrofit callback for the slider course's insertLead request. A response of any status only logs
 * its HTTP code, while a failure logs the message and shows it in a long toast.
 */
package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.SliderCourseActivity;
import com.appx.core.model.PaymentResponse;
import app.logging.Logger;

public class SliderCoursePaymentCallback implements retrofit2.Callback<PaymentResponse> {

    public final SliderCourseActivity activity;

    public SliderCoursePaymentCallback(SliderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<PaymentResponse> call, retrofit2.Response<PaymentResponse> response) {
        Logger.log("insertLead onResponse %s", response.code());
    }

    @Override
    public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
        Logger.log("insertLead onFailure %s", t.getMessage());
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
