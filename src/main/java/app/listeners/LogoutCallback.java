package app.listeners;

/**
 * Both instances make the same call; type only tells the two shared constants apart.
 */
public final class LogoutCallback implements h4.j_2.c_2 {

    public static final LogoutCallback LIVE_PLAYER = new LogoutCallback(0);

    public static final LogoutCallback SPLASH = new LogoutCallback(1);

    public final int type;

    public LogoutCallback(int type) {
        this.type = type;
    }

    @Override
    public void b(h4.n_2 response) {
        switch (type) {
            case 0:
                com.facebook.login.p_2.b().c();
                break;

            default:
                com.facebook.login.p_2.b().c();
        }
    }

}
