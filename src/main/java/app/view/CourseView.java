package app.view;

/** A Google Drive course list that sells its courses (GoogleDrivePaymentCallback). */
public interface CourseView {
    /** The Razorpay order for the selected course is stored: open the checkout. */
    void openDriveCheckout();
}
