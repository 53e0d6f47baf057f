/*
 * Extends BaseView with three wildcard list callbacks, so lists of model subtypes fit, plus a
 * no-argument callback for an empty free-class list.
 */
package app.view;

import com.appx.core.model.FreeClassModel;
import com.appx.core.model.YoutubeClassExamListModel;
import com.appx.core.model.YoutubeClassStudyModel;

import java.util.List;

public interface YoutubeClassView extends BaseView {
    void showYoutubeExams(List<? extends YoutubeClassExamListModel> list);
    /**
     * Only free classes have an empty callback; the exam and study lists have no matching one.
     */
    void showFreeClasses(List<? extends FreeClassModel> freeClassModels);
    void showFreeClassesEmpty();
    void showYoutubeStudy(List<? extends YoutubeClassStudyModel> list);
}
