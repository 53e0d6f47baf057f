package app.view;

/** The screen a Paytm payment (PaymentViewModel.generateChecksum) reports back to. */
public interface PaymentResultView extends OnboardingView {
}
