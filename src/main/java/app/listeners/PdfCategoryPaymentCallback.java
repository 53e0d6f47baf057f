package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.PDFDynamicCategoryActivity;
import com.appx.core.model.PaymentResponse;

/**
 * The response overload does nothing. Only the Throwable overload reacts, with a long toast of its
 * message.
 */
public class PdfCategoryPaymentCallback implements sk.b_2<PaymentResponse> {

    public final PDFDynamicCategoryActivity activity;

    public PdfCategoryPaymentCallback(PDFDynamicCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(sk.a_2<PaymentResponse> call, sk.p_2<PaymentResponse> resp) {

    }

    @Override
    public void b(sk.a_2<PaymentResponse> call, Throwable t) {
        Toast.makeText(this.activity, t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
