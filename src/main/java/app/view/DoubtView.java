/*
 * Extends BaseView with list callbacks for exams, teachers, doubts and comments, plus two boolean
 * state setters.
 */
package app.view;

import com.appx.core.model.DoubtCommentDataModel;
import com.appx.core.model.DoubtExamDataModel;
import com.appx.core.model.DoubtListDataModel;
import com.appx.core.model.TeacherModel;

import java.util.List;

public interface DoubtView extends BaseView {
    /**
     * Refreshing and loading are separate boolean flags, so each can be switched on or off without
     * touching the other.
     */
    void setDoubtRefreshing(boolean b);
    void setDoubtLoading(boolean b);

    void showDoubtExams(List<DoubtExamDataModel> exams);

    void showTeachers(List<TeacherModel> teacherModels);

    void showDoubtList(List<DoubtListDataModel> doubts);

    void showDoubtComments(List<DoubtCommentDataModel> comments);
}
