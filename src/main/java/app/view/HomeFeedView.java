/*
 * Extends BaseView with separate display callbacks for test series, records, courses, products and
 * class lists, so one home screen can fill each section independently. A second group of callbacks
 * covers a single section's refreshing, message, empty, error and hidden states.
 */
package app.view;

import com.appx.core.model.AllRecordModel;
import com.appx.core.model.AllRecordYoutubeClassModel;
import com.appx.core.model.CourseModel;
import com.appx.core.model.ProductDataItem;
import com.appx.core.model.TestSeriesModel;

import java.util.List;

public interface HomeFeedView extends BaseView {
    void showTestSeriesGrid(List<TestSeriesModel> testSeriesList);
    void showRecordsList(List<AllRecordModel> recordsList);
    void showCoursesGrid(List<CourseModel> coursesList);
    void showYoutubeClasses(List<AllRecordYoutubeClassModel> youtubeClassModels);
    /**
     * This setter and the message, empty, error and hide callbacks below act on that one section,
     * apart from BaseView's shared loading and error callbacks.
     */
    void setYoutubeRefreshing(boolean b);
    void showProductGrid(List<ProductDataItem> productDataItems);
    void showTestSeriesItem(TestSeriesModel testSeriesModel);
    void showYoutubeMessage(String message);
    void showYoutubeEmpty();
    void showYoutubeError();
    void hideYoutube();
}
