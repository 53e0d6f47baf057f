/*
 * Extends BaseView with one callback that receives StudyPassContentData.
 */
package app.view;

import com.appx.core.model.StudyPassContentData;

public interface StudyPassView extends BaseView {
    void showStudyPassContent(StudyPassContentData studyPassContentData);
}
