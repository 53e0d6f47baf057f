/*
 * Forwards the quiz test-series page's buy or share button to the fragment's TestSeriesListener,
 * passing the fragment's test series.
 */
package app.testseries;

import android.view.View;

/** The quiz test-series page's buy (kind 0) and share (kind 1) buttons, handled by the host screen. */
public final class TestTitleClickListener implements View.OnClickListener {
    private final QuizTestTitleFragment fragment;
    private final int kind;

    public TestTitleClickListener(QuizTestTitleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only kind 0 buys; every other kind shares.
        if (kind == 0) fragment.getTestSeriesListener().buyTestSeries(fragment.getTestSeriesModel());
        else fragment.getTestSeriesListener().shareTestSeries(fragment.getTestSeriesModel());
    }
}
