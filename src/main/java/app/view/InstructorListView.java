/*
 * Extends BaseView with one callback that receives a list of InstructorDataItem entries.
 */
package app.view;

import com.appx.core.model.InstructorDataItem;

import java.util.List;

public interface InstructorListView extends BaseView {
    void showInstructors(List<InstructorDataItem> list);
}
