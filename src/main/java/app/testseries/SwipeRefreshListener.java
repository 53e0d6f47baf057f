/*
 * Requests the quiz test-series titles again when the user pulls to refresh, with the fragment as
 * the view that receives them.
 */
package app.testseries;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh on the quiz test-series page: fetches its titles again. */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final QuizTestTitleFragment fragment;

    public SwipeRefreshListener(QuizTestTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        String subjectId = fragment.getSubjectId();
        // A fragment with no subject sends "-1" as the subject id.
        fragment.getTestSeriesViewModel().fetchTestTitles(fragment, fragment.getTestSeriesModel().getId(), subjectId != null ? subjectId : "-1");
    }
}
