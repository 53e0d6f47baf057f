/*
 * Extends BaseView with one callback that receives a list of InstructorSearchDataModel search
 * results.
 */
package app.view;

import com.appx.core.model.InstructorSearchDataModel;

import java.util.List;

public interface InstructorSearchView extends BaseView {
    void showInstructorSearchResults(List<InstructorSearchDataModel> list);
}
