/*
 * A Facebook Graph request callback that logs the current user out through LoginManager once the
 * request completes, whatever the response holds. The two shared instances differ only in their
 * type code, and both branches do the same thing.
 */
package app.listeners;

public final class LogoutCallback implements com.facebook.GraphRequest.Callback {

    public static final LogoutCallback LIVE_PLAYER = new LogoutCallback(0);

    public static final LogoutCallback SPLASH = new LogoutCallback(1);

    public final int type;

    public LogoutCallback(int type) {
        this.type = type;
    }

    @Override
    public void onCompleted(com.facebook.GraphResponse response) {
        switch (type) {
            case 0:
                com.facebook.login.LoginManager.getInstance().logOut();
                break;

            default:
                com.facebook.login.LoginManager.getInstance().logOut();
        }
    }

}
