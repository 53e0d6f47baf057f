package app.view;

/** The QR scanner screen (QrValidationCallback). */
public interface QRScannerView extends BaseView {
}
