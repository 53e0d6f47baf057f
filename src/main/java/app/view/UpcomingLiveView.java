/*
 * Extends BaseView with a single-item callback and a boolean visibility setter.
 */
package app.view;

import com.appx.core.model.UpcomingLiveModel;

public interface UpcomingLiveView extends BaseView {
    void showUpcomingLive(UpcomingLiveModel classes);
    void setUpcomingVisible(boolean empty);
}
