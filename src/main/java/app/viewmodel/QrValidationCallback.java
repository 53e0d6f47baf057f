/*
 * Acts on the server's verdict for a scanned QR code in a QRScannerActivity. A 200 stops the
 * camera, hides the scanner and shows MyCoursesFragment in its place. For any code, a message from
 * the body is then shown, and codes of 400 or more also go to handleErrorResponse. A transport
 * failure shows the exception's message.
 */
package app.viewmodel;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import app.testseries.MyCoursesFragment;
import app.view.QRScannerView;
import com.appx.core.activity.QRScannerActivity;
import com.appx.core.model.StatusResponseModel;
import com.life.timecourses.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public class QrValidationCallback implements Callback<StatusResponseModel> {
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
    public void onResponse(Call<StatusResponseModel> call,
                  Response<StatusResponseModel> response) {
        if (response != null) {
            Logger.log("Code : " + response.code());
            if (response.code() == 200) {
                Logger.log("onResponse: QR Code %s validated successfully",
                           qrCode);
                if (listener != null) {
                    // The listener is cast to QRScannerActivity here and below, so the view passed
                    // in must be that activity, or the cast throws ClassCastException.
                    QRScannerActivity scannerActivity = (QRScannerActivity) listener;
                    // The camera is stopped before the scanner is hidden and the fragment
                    // container is shown.
                    scannerActivity.scannerView.decoder.stopCamera();
                    scannerActivity.scannerView.setVisibility(View.GONE);
                    scannerActivity.fragmentContainer.setVisibility(View.VISIBLE);
                    FragmentManager supportFragmentManager = scannerActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // replace removes any fragment already in R.id.fragment_container, and commit
                    // schedules the change rather than running it at once.
                    transaction.replace(R.id.fragment_container, new MyCoursesFragment(), null);
                    transaction.commit();
                }
            }
            // The body's message is shown for any response.code(), including after the fragment swap.
            if (listener != null && response.body() != null) {
                String message = response.body().getMessage();
                ((QRScannerActivity) listener).showMessage(message);
            }
        } else
            ((QRScannerActivity) listener).showMessage(activity.getResources().getString(R.string.error_qr_null_response));
        // A null response counts as code 0, which is below 400 and so skips handleErrorResponse.
        int code = response == null ? 0 : response.code();
        if (code >= 400) viewModel.handleErrorResponse(listener, code);
    }

    @Override
    public void onFailure(Call<StatusResponseModel> call,
                  Throwable message) {
        Logger.log("onResponse: QR Code validation failed %s",
                   message.getLocalizedMessage());
        ((QRScannerActivity) listener).showMessage(message.getLocalizedMessage());
    }
}
