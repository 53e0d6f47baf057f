/*
 * Host-screen callbacks that receive the test series whose buy or share button was pressed.
 */
package app.view;

import com.appx.core.model.QuizTestSeriesDataModel;

/** The screen hosting a test series' title list: its buy and share buttons. */
public interface TestSeriesListener {
    void buyTestSeries(QuizTestSeriesDataModel testSeries);

    void shareTestSeries(QuizTestSeriesDataModel testSeries);
}
