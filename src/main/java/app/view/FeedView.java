/*
 * Extends BaseView with a list callback and a single-item detail callback for FeedDataModel.
 */
package app.view;

import com.appx.core.model.FeedDataModel;

import java.util.List;

public interface FeedView extends BaseView {
    void showFeeds(List<FeedDataModel> feedDataModels);
    void showFeedDetail(FeedDataModel feedDataModel);
}
