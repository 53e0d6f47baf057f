/*
 * Extends BaseView with list callbacks for study items, records, concepts and topics, plus a
 * boolean records-loading setter. Records have two callbacks that take the same element type.
 */
package app.view;

import com.appx.core.model.AllConceptModel;
import com.appx.core.model.AllRecordModel;
import com.appx.core.model.AllTopicModel;
import com.appx.core.model.MyCourseStudyModel;

import java.util.List;

public interface MyCourseStudyView extends BaseView {
    void showMyCourseStudy(List<MyCourseStudyModel> list);
    /**
     * showRecordList and showRecordGrid take the same List<AllRecordModel>, so the caller selects
     * the presentation by which method it calls.
     */
    void showRecordList(List<AllRecordModel> list);
    void showConceptList(List<AllConceptModel> list);
    void showRecordGrid(List<AllRecordModel> list);
    void showTopicList(List<AllTopicModel> list);
    /**
     * Loading state for records only, separate from BaseView's shared showLoading and hideLoading.
     */
    void setRecordsLoading(boolean b);
}
