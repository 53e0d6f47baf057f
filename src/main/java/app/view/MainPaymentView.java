package app.view;

import listener.TestView;

/** A test screen built on MainPaymentActivity: the test-attempt upload reports to it. */
public interface MainPaymentView extends TestView {
}
