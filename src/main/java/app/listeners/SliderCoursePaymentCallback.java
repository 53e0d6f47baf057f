package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.SliderCourseActivity;
import com.appx.core.model.PaymentResponse;

/**
 * Both outcomes are logged under the insertLead tag. Only a failure also shows a long toast.
 */
public class SliderCoursePaymentCallback implements sk.b_2<PaymentResponse> {

    public final SliderCourseActivity activity;

    public SliderCoursePaymentCallback(SliderCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(sk.a_2<PaymentResponse> call, sk.p_2<PaymentResponse> response) {
        wk.a_2.a("insertLead onResponse %s", response.a.t);
    }

    @Override
    public void b(sk.a_2<PaymentResponse> call, Throwable t) {
        wk.a_2.a("insertLead onFailure %s", t.getMessage());
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
