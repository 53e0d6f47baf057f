/*
 * Result-dialog variant for the slider page. Because the call is repeated here, the static type of
 * this is this class, and that picks this class's ClickHandler constructor.
 */
package app.testseries;

import android.app.Dialog;
import android.view.View;

import com.appx.core.model.TestTitleModel;

import app.listeners.ClickHandler;

/** TestTitleFragment on the page of SliderTestSeriesActivity (a home popup's or slider's series): ClickHandler type 13. */
public class TestSeriesTitleFragment extends TestTitleFragment {
    @Override
    protected View.OnClickListener resultClick(TestTitleModel model, Dialog dialog) {
        return new ClickHandler(model, this, dialog);
    }
}
