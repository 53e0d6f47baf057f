package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.MyPurchaseActivity;
import com.appx.core.model.PaymentResponse;

/**
 * insertLead callback: a response is only logged, and on failure the message is logged and shown
 * as a long toast on the held activity.
 */
public class LeadInsertCallback implements sk.b_2<PaymentResponse> {

    public final MyPurchaseActivity activity;

    public LeadInsertCallback(MyPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(sk.a_2<PaymentResponse> call, sk.p_2<PaymentResponse> response) {
        wk.a_2.a("insertLead onResponse " + response.a.t);
    }

    @Override
    public void b(sk.a_2<PaymentResponse> call, Throwable t) {
        wk.a_2.a(com.amazonaws.services.cognitoidentity.model.transform.a_2.a(t, new StringBuilder("insertLead onFailure ")));
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
