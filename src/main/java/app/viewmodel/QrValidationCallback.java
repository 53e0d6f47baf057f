package app.viewmodel;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import app.testseries.MyCoursesFragment;
import app.view.QRScannerView;
import com.appx.core.activity.QRScannerActivity;
import com.appx.core.model.StatusResponseModel;
import com.life.timecourses.R;
import sk.a_2;
import sk.b_2;
import sk.p_2;

/**
 * Assumes the QRScannerView passed in is a QRScannerActivity, because every message path casts it.
 */
public class QrValidationCallback implements b_2<StatusResponseModel> {
    public final HomeViewModel     viewModel;
    public final QRScannerActivity activity;
    public final QRScannerView     listener;
    public final String            qrCode;

    public QrValidationCallback(HomeViewModel homeViewModel, String qrCode,
                                QRScannerView qrScannerView, QRScannerActivity qrScannerActivity) {
        viewModel = homeViewModel;
        this.qrCode = qrCode;
        this.listener = qrScannerView;
        this.activity = qrScannerActivity;
    }

    @Override
    public void a(a_2<StatusResponseModel> call,
                  p_2<StatusResponseModel> response) {
        if (response != null) {
            wk.a_2.a("Code : " + response.a.t);
            // Only exactly 200 swaps the scanner for MyCoursesFragment. Other values skip the swap
            // but still show the body's message.
            if (response.a.t == 200) {
                wk.a_2.a("onResponse: QR Code %s validated successfully",
                           qrCode);
                if (listener != null) {
                    QRScannerActivity scannerActivity = (QRScannerActivity) listener;
                    scannerActivity.scannerView.q.c();
                    scannerActivity.scannerView.setVisibility(View.GONE);
                    scannerActivity.fragmentContainer.setVisibility(View.VISIBLE);
                    FragmentManager supportFragmentManager = scannerActivity.getSupportFragmentManager();
                    androidx.fragment.app.b_2 supportFragmentManagerBackStackEntryCount = new androidx.fragment.app.b_2(supportFragmentManager);
                    supportFragmentManagerBackStackEntryCount.k(R.id.fragment_container, new MyCoursesFragment(), null);
                    supportFragmentManagerBackStackEntryCount.e();
                }
            }
            // The body's message is shown for any response.a.t, including after the fragment swap.
            if (listener != null && response.b != null) {
                String message = response.b.getMessage();
                ((QRScannerActivity) listener).showMessage(message);
            }
        } else
            ((QRScannerActivity) listener).showMessage(activity.getResources().getString(R.string.error_qr_null_response));
        // A value of 400 or more also goes to handleErrorResponse, after any message has been
        // shown.
        int code = response.a.t;
        if (code >= 400) viewModel.handleErrorResponse(listener, code);
    }

    /**
     * Shows the Throwable's localized message, which can be null for a Throwable without one.
     */
    @Override
    public void b(a_2<StatusResponseModel> call,
                  Throwable message) {
        wk.a_2.a("onResponse: QR Code validation failed %s",
                   message.getLocalizedMessage());
        ((QRScannerActivity) listener).showMessage(message.getLocalizedMessage());
    }
}
