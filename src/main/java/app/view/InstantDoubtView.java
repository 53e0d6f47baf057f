/*
 * Extends BaseView with a posted-result callback, a data callback and an answer callback.
 */
package app.view;

import com.appx.core.model.InstantDoubtsAnswerModel;
import com.appx.core.model.InstantDoubtsData;

public interface InstantDoubtView extends BaseView {
    /**
     * The result arrives as three separate arguments: a boolean, a data string and the id string.
     */
    void showDoubtPosted(boolean message, String data, String doubtId);

    void showDoubtData(InstantDoubtsData rModel);

    void showDoubtAnswer(InstantDoubtsAnswerModel newDownloadModal);
}
