/*
 * Standalone, not a BaseView: three no-argument callbacks for intro, login and home screens.
 */
package app.view;

public interface OnboardingView {
    void showIntroSlides();
    void showLoginScreen();
    void showHomeScreen();
}
