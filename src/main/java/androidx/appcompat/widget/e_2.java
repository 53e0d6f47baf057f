package androidx.appcompat.widget;

import app.listeners.PopUpCallback;

/** The delayed step that the app posts under this shrunk name: after the pop-ups arrive, they are shown. */
public final class e_2 implements Runnable {
    private final PopUpCallback popUpCallback;

    public e_2(PopUpCallback popUpCallback) {
        this.popUpCallback = popUpCallback;
    }

    @Override
    public void run() {
        popUpCallback.activity.showPopUps();
    }
}
