/*
 * Adds nothing to BaseViewModel; it only passes the Application to the base constructor.
 */
package app.viewmodel;

import android.app.Application;

/** The store order's view model (CheckoutRazorPayOrderCallback keeps its Razorpay order id in its preferences). */
public class RazorPayViewModel extends BaseViewModel {
    public RazorPayViewModel(Application application) {
        super(application);
    }
}
