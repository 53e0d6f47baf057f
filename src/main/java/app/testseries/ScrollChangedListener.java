/*
 * Pages the quiz test-series titles into the adapter ten at a time as the user scrolls. The
 * fragment keeps the full list in recyclerList and the adapter holds the titles shown so far. Each
 * scroll event checks for the bottom and appends the next slice.
 */
package app.testseries;

import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import com.appx.core.model.TestTitleModel;

import java.util.List;

import app.download.TestTitleAdapter;

/** Scrolled to the bottom of the quiz test-series page: the next ten titles join the list. */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    private final QuizTestTitleFragment fragment;

    public ScrollChangedListener(QuizTestTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        NestedScrollView scroll = (NestedScrollView) fragment.getBinding().badgeView;
        TestTitleAdapter adapter = fragment.getRecyclerAdapter();
        List<? extends TestTitleModel> all = fragment.recyclerList; // unset until titles have come
        // The bottom counts as reached when the content's bottom is no lower than the visible
        // height plus the scroll offset: a bottom of 2000 with height 800 and scrollY 1200 passes.
        if (all == null || scroll.getChildAt(0).getBottom() > scroll.getHeight() + scroll.getScrollY()) return;
        int shown = adapter.testTitleList.size();
        // With 20 of 45 shown, subList(20, 30) is added; at 40 it is subList(40, 45); once all 45
        // show, nothing happens.
        if (shown < all.size()) adapter.addTestTitles(all.subList(shown, Math.min(all.size(), shown + 10)));
    }
}
