/*
 * Retrofit callback for a payment request on the offline-center courses screen. A failure logs the
 * error message and shows it in a long toast. A response only logs its HTTP status code.
 */
package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.OfflineCenterCoursesActivity;
import com.appx.core.model.PaymentResponse;

import app.logging.Logger;

 public class OfflineCoursePaymentCallback implements retrofit2.Callback<PaymentResponse> {

        public final OfflineCenterCoursesActivity activity;

        public OfflineCoursePaymentCallback(OfflineCenterCoursesActivity offlineCenterCoursesActivity) {
            this.activity = offlineCenterCoursesActivity;

        }





        @Override
        public void onFailure(retrofit2.Call<PaymentResponse> apiCall, Throwable th) {
            Logger.log("insertLead onFailure " + th.getMessage());
            // The toast uses the activity's context field rather than the activity itself.
            Toast.makeText(activity.context, th.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResponse(retrofit2.Call<PaymentResponse> apiCall, retrofit2.Response<PaymentResponse> response) {
            // Only the status code is logged, so a 4xx or 5xx result is treated the same as a
            // success here.
            Logger.log("insertLead onResponse " + response.code());


        }






    }
