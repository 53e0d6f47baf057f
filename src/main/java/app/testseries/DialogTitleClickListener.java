/*
 * Holds the title, its fragment and the dialog given at construction, and acts only on click.
 */
package app.testseries;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.appx.core.model.TestTitleModel;
import com.life.timecourses.R;

/** The title detail dialog's result button: opens the result when the title shows results, else says it cannot; the dialog closes either way. */
public final class DialogTitleClickListener implements View.OnClickListener {
    private final TestTitleModel model;
    private final QuizTestTitleFragment fragment;
    private final Dialog dialog;

    public DialogTitleClickListener(TestTitleModel model, QuizTestTitleFragment fragment, Dialog dialog) {
        this.model = model;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "1" opens the result; null or any other value falls to the toast,
        // and the literal-first equals cannot throw on null.
        if ("1".equals(model.getShowResult())) {
            // The position is set before the title is shown, in this order on every result open.
            fragment.showTestPosition(3);
            fragment.showTestTitle(model);
        } else {
            Toast.makeText(fragment.requireContext(), R.string.show_result_error, Toast.LENGTH_SHORT).show();
        }
        // Dismissed after either branch, so the dialog never stays open after a tap.
        dialog.dismiss();
    }
}
