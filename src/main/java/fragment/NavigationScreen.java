/*
 * Shows live classes in a list that grows a page at a time. onCreateView loads from position 0,
 * the scroll listener asks for more from the current item count once the last row is visible, and
 * the view model answers through the NavigationView methods. The loading flag gates the listener:
 * load sets it for later pages, and showNavigationLiveClasses sets it according to whether the
 * list grew. An exam argument switches to the exam-specific fetch.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.NavigationLiveClassDataModel;
import com.life.timecourses.R;

import java.util.List;

import app.download.NavigationLiveClassAdapter;
import app.view.NavigationView;
import app.viewmodel.LiveClassViewModel;

/**
 * The live classes (argument "exam": only that exam's), a page at a time: scrolling to the end
 * loads the next page after the ones shown.
 */
public class NavigationScreen extends Fragment implements NavigationView {
    public LiveClassViewModel viewModel;
    public NavigationLiveClassAdapter adapter;
    public boolean loading;
    private int shown;
    private View root;

    /**
     * The exam is carried in the arguments bundle, so it survives when the framework recreates the
     * fragment.
     */
    public static NavigationScreen forExam(String exam) {
        NavigationScreen screen = new NavigationScreen();
        Bundle args = new Bundle();
        args.putString("exam", exam);
        screen.setArguments(args);
        return screen;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because the show methods below find their views through it.
        root = inflater.inflate(R.layout.fragment_navigation_live, container, false);
        viewModel = new ViewModelProvider(this).get(LiveClassViewModel.class);
        adapter = new NavigationLiveClassAdapter(requireActivity());
        RecyclerView list = root.findViewById(R.id.nav_list);
        LinearLayoutManager layout = new LinearLayoutManager(requireContext());
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // With 20 rows shown and row 19 visible, this asks for load(20); nothing is asked
                // for while loading is true.
                if (!loading && layout.findLastVisibleItemPosition() == adapter.getItemCount() - 1) load(adapter.getItemCount());
            }
        });
        load(0);
        return root;
    }

    /** Page from position start (0: the first page, in place of the list). */
    public void load(int start) {
        String exam = getArguments() != null ? getArguments().getString("exam") : null;
        // Only later pages set loading; load(0) leaves it as it is.
        if (start > 0) loading = true;
        if (exam == null) viewModel.fetchNavigationLiveClasses(this, start);
        else viewModel.fetchDanceLiveClasses(this, start, exam);
    }

    @Override
    public void showNavigationLiveClasses(List<NavigationLiveClassDataModel> list) {
        // Lists arrive whole, not as single pages. Going from 20 shown to 40 gives grew true and
        // loading false, so paging continues. Going from 40 to 40 gives loading true, which stops
        // the listener until another answer resets it. An empty list leaves loading false.
        boolean grew = list.size() > shown;
        shown = list.size();
        adapter.items = list;
        adapter.notifyDataSetChanged();
        root.findViewById(R.id.nav_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // a page that added nothing ends the paging
        loading = !grew && list.size() > 0;
    }

    @Override
    public void showNavigationLoading() {
        root.findViewById(R.id.nav_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void setNavigationEnabled(boolean loading) {
        // The parameter has the same name as the field but only toggles the progress bar; it never
        // changes the paging flag.
        root.findViewById(R.id.nav_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override public void showLoading() { setNavigationEnabled(true); }
    @Override public void hideLoading() { setNavigationEnabled(false); }
    @Override public void showNetworkError() { showToast(getString(R.string.no_internet_connection)); }
    @Override public void showErrorMessage(String message) { showToast(message); }
    /**
     * An empty answer only hides the progress bar; the empty label is handled by
     * showNavigationLiveClasses.
     */
    @Override public void showEmptyView() { setNavigationEnabled(false); }
    @Override public void showToast(String message) { Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show(); }
    /**
     * The title and type are ignored; only the message is shown as a toast.
     */
    @Override public void showDialog(String title, String message, int type) { showToast(message); }
    @Override public void onActionResult(int itemId, String amountText, int mode, int price, int finalPrice) { }
}
