package app.listeners;

import app.utils.SessionManager;

/** Log-line helper of PaymentViewModel: appends the signed-in user's id and a separator. */
public final class UserLogAppender {
    private UserLogAppender() {
    }

    /**
     * Changes and returns the same builder, so calls can chain. A builder holding "pay " with
     * separator "|" becomes "pay " + user id + "|".
     */
    public static StringBuilder append(SessionManager session, StringBuilder builder, String separator) {
        return builder.append(session.getUserId()).append(separator);
    }
}
