/*
 * Extends BaseView with two single-model display callbacks and a boolean setter that turns the
 * doubt input on or off.
 */
package app.view;

import com.appx.core.model.CourseLiveDoubtDataModel;
import com.appx.core.model.FirebaseLiveDoubtModel;

public interface LiveDoubtView extends BaseView {
    void showLiveDoubt(CourseLiveDoubtDataModel choices);
    void showFirebaseDoubt(FirebaseLiveDoubtModel doubt);
    void setDoubtEnabled(boolean b);
}
