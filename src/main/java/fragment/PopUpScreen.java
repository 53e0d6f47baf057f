/*
 * Implementers receive the whole pop-up list in a single showPopUps call.
 */
package fragment;

import com.appx.core.model.PopUpModel;

import java.util.ArrayList;

/** A screen that shows the pop-ups (PopUpCallback); null when the server sent none. */
public interface PopUpScreen {
    void showPopUps(ArrayList<PopUpModel> popUps);
}
