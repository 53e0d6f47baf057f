/*
 * Both methods default to doing nothing, so each screen overrides only the list it shows and
 * ignores the other.
 */
package app.view;

import com.appx.core.model.CourseModel;
import com.appx.core.model.MyPurchaseModel;

import java.util.List;

/** The user's purchases (MyPurchaseActivity) and courses (MyCourseActivity); each screen shows its own list. */
public interface MyPurchaseView extends BaseView {
    default void showPurchases(List<MyPurchaseModel> purchases) {
    }

    default void showMyCourses(List<CourseModel> courses) {
    }
}
