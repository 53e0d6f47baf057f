package listener;

import app.view.BaseView;

/** The change-password screen as its callbacks see it. */
public interface ChangePasswordView extends BaseView {
}
