/*
 * Extends BaseView with list, single-item and empty callbacks for GoogleDriveCourseModel, plus its
 * own loading callback separate from BaseView's showLoading.
 */
package app.view;

import com.appx.core.model.GoogleDriveCourseModel;

import java.util.List;

public interface GoogleDriveView extends BaseView {
    void showDriveCourses(List<GoogleDriveCourseModel> googleDriveCourseList);
    void showDriveLoading();
    void showDriveCourse(GoogleDriveCourseModel driveCourseModel);
    void showDriveEmpty();
}
