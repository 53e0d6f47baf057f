/*
 * Extends BaseView with a StudyModel list callback and a no-argument empty callback.
 */
package app.view;

import com.appx.core.model.StudyModel;

import java.util.List;

public interface StudyView extends BaseView {
    void showStudyItems(List<StudyModel> list);

    void showStudyEmpty();
}
