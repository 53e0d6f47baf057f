/*
 * Handles the reply to a Razorpay order request made through a TeacherPaidCourseView. A successful
 * reply saves the order id under RAZORPAY_ORDER_ID and then calls the view's showTeacherError. A
 * transport failure is logged and passed to BaseViewModel.handleFailure with a long toast
 * duration.
 */
package app.viewmodel;

import android.widget.Toast;

import app.view.TeacherPaidCourseView;
import com.appx.core.model.RazorPayOrderModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class TeacherRazorPayOrderCallback implements Callback<RazorPayOrderModel> {
    public final TeacherPaidCourseView listener;
    public final BaseViewModel         host;

    /**
     * host supplies the preferences editor and the application; the view is kept as listener.
     */
    public TeacherRazorPayOrderCallback(BaseViewModel host, TeacherPaidCourseView coursePaidView) {
        this.host = host;
        listener = coursePaidView;
    }

    @Override
    public void onResponse(Call<RazorPayOrderModel> call, Response<RazorPayOrderModel> response) {
        Logger.log("createRazorPayOrder onResponse %s", response.code());
        // Without response.isSuccessful() nothing is stored and the listener is not called.
        if (response.isSuccessful()) {
            Logger.log("Body : %s", response.body().toString());
            // The item type logged here is the literal 1, not a value taken from the reply.
            Logger.log("Item Type:" + 1 + " ");
            // commit() writes synchronously, so the id is saved before showTeacherError runs.
            host.prefsEditor.putString("RAZORPAY_ORDER_ID", response.body().getOrderId());
            host.prefsEditor.commit();
            listener.showTeacherError();
        }
    }

    /**
     * A failure is only logged and reported. The listener hears nothing.
     */
    @Override
    public void onFailure(Call<RazorPayOrderModel> call, Throwable t) {
        Logger.log("createRazorPayOrder onFailure %s", t.getMessage());
        BaseViewModel.handleFailure(t, host.application, Toast.LENGTH_LONG);
    }
}
