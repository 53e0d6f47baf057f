package app.testseries;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.view.TestTitleView;
import app.viewmodel.TestSeriesViewModel;

/**
 * A fragment inside a test-series page that shows a title's result dialog (ClickHandler type 11; its list and
 * series variants are types 12 and 13): the page (testTitleFragmentListener) opens the result.
 */
public class TestTitleFragment extends Fragment {
    public Activity activity;
    public TestSeriesViewModel testSeriesViewModel;
    public TestTitleView testTitleFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = requireActivity();
        testSeriesViewModel = new ViewModelProvider(requireActivity()).get(TestSeriesViewModel.class);
        if (getParentFragment() instanceof TestTitleView) testTitleFragmentListener = (TestTitleView) getParentFragment();
    }
}
