package androidx.appcompat.widget;

import app.download.StudyMaterialHandler;
import app.listeners.PopUpCallback;

/**
 * The delayed step that the app posts under this shrunk name: after the pop-ups arrive, they are shown;
 * a study material row's Open button (disabled on a click, ClickHandler type 3) is enabled again.
 */
public final class e_2 implements Runnable {
    private final PopUpCallback popUpCallback;
    private final StudyMaterialHandler.ViewHolder holder;

    public e_2(PopUpCallback popUpCallback) {
        this.popUpCallback = popUpCallback;
        this.holder = null;
    }

    public e_2(StudyMaterialHandler.ViewHolder holder) {
        this.popUpCallback = null;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder != null) holder.binding.openButton.setEnabled(true);
        else popUpCallback.activity.showPopUps();
    }
}
