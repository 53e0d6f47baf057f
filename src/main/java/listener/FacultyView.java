/*
 * Extends BaseView with one call that hands the screen the faculty list to show.
 */
package listener;

import com.appx.core.model.FacultyDataModel;

import java.util.List;

import app.view.BaseView;

/** A screen that lists the faculty (FacultyCallback). */
public interface FacultyView extends BaseView {
    void showFaculty(List<FacultyDataModel> faculty);
}
