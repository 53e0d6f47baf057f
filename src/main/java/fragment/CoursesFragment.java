/*
 * Subclasses override only the callbacks they need; everything else, including showToast and
 * showDialog, is silently dropped.
 */
package fragment;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.view.BaseView;

/** Base of the COURSES fragments: the BaseView callbacks they do not use do nothing; errors are toasted. */
public abstract class CoursesFragment extends Fragment implements BaseView {
    @Override public void showLoading() { }
    @Override public void hideLoading() { }
    @Override public void showNetworkError() { }
    @Override public void showErrorMessage(String message) {
        // Skipped when the fragment is detached, because a network answer can arrive after the
        // fragment has left its activity, and then there is no context to show a toast with.
        if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
    @Override public void showEmptyView() { }
    @Override public void showToast(String message) { }
    @Override public void showDialog(String title, String message, int type) { }
    @Override public void onActionResult(int itemId, String amountText, int mode, int price, int finalPrice) { }
}
