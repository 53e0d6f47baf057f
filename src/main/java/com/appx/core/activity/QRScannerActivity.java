/*
 * Takes a course unlock code either from the scanner view's decoder or from the text field. Both
 * go through onQrCode to the server's QR validation, whose QrValidationCallback reports back
 * through showMessage. The Decoder holds the consumer the activity installs in onCreate, and it
 * drops codes once stopCamera has cleared its running flag.
 */
package com.appx.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.life.timecourses.R;

import app.view.QRScannerView;
import app.viewmodel.HomeViewModel;
import app.viewmodel.QrValidationCallback;

/** Unlock a course by QR code: the code, scanned or typed, goes to the server (QrValidationCallback). */
public class QRScannerActivity extends ContentActivity implements QRScannerView {
    public ScannerView scannerView;
    public View fragmentContainer;
    public HomeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        scannerView = findViewById(R.id.scanner_view);
        fragmentContainer = findViewById(R.id.fragment_container);
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // This must be set before any decode call, because Decoder.decode calls onDecoded without
        // a null check.
        scannerView.decoder.onDecoded = this::onQrCode;
        // A typed code follows the same path as a scanned one. The text is sent exactly as typed,
        // with no trimming, and an empty field is sent as an empty code.
        findViewById(R.id.qr_validate).setOnClickListener(v -> onQrCode(((EditText) findViewById(R.id.qr_code_input)).getText().toString()));
    }

    public void onQrCode(String code) {
        // The code is validated for the signed-in user. The callback receives the view model, the
        // code and this activity for both of its activity arguments.
        viewModel.api.validateQrCode(viewModel.userSession.getUserId(), code).enqueue(new QrValidationCallback(viewModel, code, this, this));
    }

    public void showMessage(String message) {
        ((TextView) findViewById(R.id.qr_message)).setText(message);
    }

    /** Stand-in for the camera QR scanner view (no camera on this host): its decoder hands on what it reads. */
    public static class ScannerView extends FrameLayout {
        public final Decoder decoder = new Decoder();

        public ScannerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * Passes each decoded text to onDecoded until stopCamera is called. After that, decode drops
     * input silently, and only a direct assignment to the public running field turns it back on.
     */
    public static class Decoder {
        public java.util.function.Consumer<String> onDecoded;
        public boolean running = true;

        /** A QR code read by the camera. */
        public void decode(String text) {
            if (running) onDecoded.accept(text);
        }

        /** Stops the camera. */
        public void stopCamera() {
            running = false;
        }
    }
}
