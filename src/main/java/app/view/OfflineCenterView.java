/*
 * Extends BaseView with a list callback for centers, plus single-item and list callbacks for
 * center courses.
 */
package app.view;

import com.appx.core.model.OfflineCenterCourseModel;
import com.appx.core.model.OfflineCenterModel;

import java.util.List;

public interface OfflineCenterView extends BaseView {
    void showOfflineCenters(List<OfflineCenterModel> list);

    void showOfflineCourse(OfflineCenterCourseModel item);

    void showOfflineCourses(List<OfflineCenterCourseModel> list);
}
