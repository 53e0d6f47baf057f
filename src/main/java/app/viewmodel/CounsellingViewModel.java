/*
 * Starts the two counselling requests: fetchCounselling loads the list and purchaseCounselling
 * posts a purchase. Each enqueues a callback that reports back to the given CounsellingView and,
 * on error, to this view model.
 */
package app.viewmodel;

import android.app.Application;

import app.view.CounsellingView;
import com.appx.core.model.CounsellingDataModel;
import com.appx.core.model.PurchaseType;

/**
 * ViewModel class for managing counselling data.
 */
public final class CounsellingViewModel
    extends BaseViewModel2 {

    public CounsellingViewModel(Application application) {
        super(application);
    }

    public final void purchaseCounselling(CounsellingView listener,
                                          CounsellingDataModel model,
                                          String couponCode) {
        // Without a logged-in user no request is sent, and the view gets no callback of any kind.
        if (!loginManager.isLoggedIn()) return;
        // The user id and counselling id are parsed as ints, so a non-numeric value throws
        // NumberFormatException before anything is enqueued. The last three string arguments are
        // fixed.
        api.postPurchaseApi(Integer.parseInt(loginManager.getUserId()),
                                       Integer.parseInt(model.getCId()),
                                       couponCode,
                                       PurchaseType.Counselling.getKey(),
                                       model.getCPrice(),
                                       "0", "0", "-1")
                                        .enqueue(new CounsellingPurchaseCallback(listener, this, model, couponCode));
    }

    /** The counselling sessions on sale (CounsellingCallback hands them to the view). */
    public final void fetchCounselling(CounsellingView listener) {
        // Loading is shown before the request is enqueued, so it is visible while the call is in
        // flight.
        listener.showLoading();
        api.getCounsellinglist().enqueue(new CounsellingCallback(listener, this));
    }
}
