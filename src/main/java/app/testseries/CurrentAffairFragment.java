/*
 * An abstract activity base with the paging state (isLastPage, scrollPosition) and the bytes view
 * model shared with its subclass. category points at this same instance, typed as a
 * CurrentAffairBytesView.
 */
package app.testseries;

import com.appx.core.activity.ContentActivity;

import app.view.CurrentAffairBytesView;
import app.view.CurrentAffairView;
import app.viewmodel.CurrentAffairBytesViewModel;

/**
 * The pager screen that CurrentAffairPagerAdapter reports its last card to: the paging state and the
 * loader it calls. CurrentAffairBytesActivity is this screen.
 */
public abstract class CurrentAffairFragment extends ContentActivity implements CurrentAffairView, CurrentAffairBytesView {
    public boolean isLastPage;
    public int scrollPosition;
    /**
     * Null until the subclass assigns it in onCreate.
     */
    public CurrentAffairBytesViewModel viewModel;
    public CurrentAffairBytesView category = this;
}
