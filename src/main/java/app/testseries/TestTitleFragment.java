/*
 * Base fragment for the test-series title lists that opens a result dialog for a finished title.
 * onAttach caches the activity, the activity-scoped TestSeriesViewModel and, when it qualifies,
 * the parent fragment as TestTitleView. showResultDialog builds the dialog and takes the button's
 * listener from resultClick, which subclasses override.
 */
package app.testseries;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.model.TestTitleModel;

import app.layout.binding.DialogTitleBinding;
import app.listeners.ClickHandler;
import app.view.TestTitleView;
import app.viewmodel.TestSeriesViewModel;

/**
 * The test-series page's child "titles" (TestSeriesActivity adds it to every page but a subject's list and the
 * slider's): a finished title's result dialog, whose button is ClickHandler type 11; the page
 * (testTitleFragmentListener) opens the result.
 */
public class TestTitleFragment extends Fragment {
    public Activity activity;
    public TestSeriesViewModel testSeriesViewModel;
    public TestTitleView testTitleFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = requireActivity();
        // Scoping to the activity gives every fragment of the same activity one shared
        // TestSeriesViewModel instance.
        testSeriesViewModel = new ViewModelProvider(requireActivity()).get(TestSeriesViewModel.class);
        // Stays null when there is no parent fragment or the parent is not a TestTitleView.
        if (getParentFragment() instanceof TestTitleView) testTitleFragmentListener = (TestTitleView) getParentFragment();
    }

    /** A long press on a finished title (TestTitleAdapter). */
    public void showResultDialog(TestTitleModel model) {
        // onAttach must have run first, because activity is set there.
        Dialog dialog = new Dialog(activity);
        DialogTitleBinding binding = DialogTitleBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The listener receives the dialog itself as well as the title.
        binding.closeButton.setOnClickListener(resultClick(model, dialog));
        dialog.show();
    }

    /** Each kind overrides this with the same line, so that its own ClickHandler type is chosen. */
    protected View.OnClickListener resultClick(TestTitleModel model, Dialog dialog) {
        return new ClickHandler(model, this, dialog);
    }
}
