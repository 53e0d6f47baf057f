/*
 * Extends BaseView with a no-argument end callback and a response-model callback.
 */
package app.view;

import com.appx.core.model.LiveQuizResponseModel;

public interface LiveQuizView extends BaseView {

    void showLiveQuizEnd();
    void showLiveQuizResponse(LiveQuizResponseModel response);
}
