/*
 * Retrofit callback for a payment request from the PDF category screen. A failed call shows the
 * throwable's message in a long toast on that activity.
 */
package app.listeners;

import android.widget.Toast;

import com.appx.core.activity.PDFDynamicCategoryActivity;
import com.appx.core.model.PaymentResponse;

public class PdfCategoryPaymentCallback implements retrofit2.Callback<PaymentResponse> {

    public final PDFDynamicCategoryActivity activity;

    public PdfCategoryPaymentCallback(PDFDynamicCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<PaymentResponse> call, retrofit2.Response<PaymentResponse> resp) {

    }

    @Override
    public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
        Toast.makeText(this.activity, t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
