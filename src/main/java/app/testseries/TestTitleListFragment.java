/*
 * Result-dialog variant for a subject's title list. Repeating the call here makes this class the
 * static type of the argument, so Java selects this class's ClickHandler constructor.
 */
package app.testseries;

import android.app.Dialog;
import android.view.View;

import com.appx.core.model.TestTitleModel;

import app.listeners.ClickHandler;

/** TestTitleFragment on a subject's title list (TestSeriesActivity.onSubjectSelected): ClickHandler type 12. */
public class TestTitleListFragment extends TestTitleFragment {
    @Override
    protected View.OnClickListener resultClick(TestTitleModel model, Dialog dialog) {
        return new ClickHandler(model, this, dialog);
    }
}
