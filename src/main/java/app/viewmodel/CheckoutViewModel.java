package app.viewmodel;

import android.app.Application;

/** The store checkout (OrderPaymentCallback): the same view model as RazorPayViewModel under its other name. */
public class CheckoutViewModel extends RazorPayViewModel {
    public CheckoutViewModel(Application application) {
        super(application);
    }
}
