/*
 * Extends BaseView with a string message callback and a SignUpModel callback.
 */
package app.view;

import com.appx.core.model.SignUpModel;

public interface SignUpView extends BaseView {
    void showSignUpMessage(String message);
    void showSignUp(SignUpModel course);
}
