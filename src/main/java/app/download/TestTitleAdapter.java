/*
 * Keeps a growing list of TestTitleModel rows, appended by addTestTitles, and binds each one
 * against the TestTitleView. That view answers whether a title already has a saved paper and
 * whether the paper is completed. Those two answers pick the status label and, together with the
 * title's start time and result flag, whether the status is activated. Click and long-press
 * listeners are rebuilt on every bind, and the long press depends on the view model also being a
 * Fragment.
 */
package app.download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.TestSeriesModel;
import com.appx.core.model.TestTitleModel;
import com.life.timecourses.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.listeners.ClickHandler;
import app.testseries.TestTitleFragment;
import app.utils.AppUtils;
import app.view.BaseView;
import app.view.TestTitleView;

/**
 * The titles of a test series. Each row says Attempt, Resume or Result and is active when that can be done
 * now (an attempt once the test has opened, a result when the title shows results); ClickHandler type 9
 * handles a row's click; a long press opens a finished title's result dialog (the page's child "titles",
 * TestTitleFragment), any other title's detail dialog.
 */
public class TestTitleAdapter extends RecyclerView.Adapter<TestTitleAdapter.ViewHolder> {
    /** The page the list is on; a click on a title marks the page to reload its titles when it shows again. */
    public interface Listener extends BaseView {
        void markForRefresh();

        /**
         * By default a click only marks the page for refresh, so an implementer needs to supply
         * markForRefresh alone unless it wants more.
         */
        default void onItemClicked() {
            markForRefresh();
        }
    }

    public final Activity context;
    public final TestTitleView testSeriesViewModel;
    /**
     * Both names refer to the same Listener passed to the constructor.
     */
    public final Listener listener, host;
    /** "1" when the user has paid for the series. */
    public final String purchaseStatus;
    /**
     * The pattern used to turn a title's dateTime into millis in onBindViewHolder. Locale.US keeps
     * the parsing independent of the device language.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Starts empty and only grows through addTestTitles.
     */
    public List<TestTitleModel> testTitleList = new ArrayList<>();

    /** purchaseStatus null: the series' own (TestSeriesModel.getIsPaid). */
    public TestTitleAdapter(Activity context, TestTitleView testSeriesViewModel, TestSeriesModel testSeries, Listener listener, String purchaseStatus) {
        this.context = context;
        this.testSeriesViewModel = testSeriesViewModel;
        this.listener = this.host = listener;
        // When purchaseStatus is non-null, testSeries is never read. When it is null, testSeries
        // must be non-null, or this line throws NullPointerException.
        this.purchaseStatus = purchaseStatus != null ? purchaseStatus : testSeries.getIsPaid();
    }

    public static final class Row {
        public final TextView titleView, dateView, statusView;

        Row(View root) {
            titleView = root.findViewById(R.id.test_title);
            dateView = root.findViewById(R.id.test_date);
            statusView = root.findViewById(R.id.test_status);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final Row binding;

        ViewHolder(View root) {
            super(root);
            binding = new Row(root);
        }
    }

    /**
     * Appends without clearing, so calling it twice with the same titles shows them twice.
     * notifyDataSetChanged redraws every row.
     */
    public void addTestTitles(List<? extends TestTitleModel> titles) {
        testTitleList.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return testTitleList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id string must parse as a long, or NumberFormatException is thrown. RecyclerView
        // uses this value when stable ids are enabled.
        return Long.parseLong(testTitleList.get(position).getId());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity rather than parent's context; parent still supplies the
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.element_test_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestTitleModel model = testTitleList.get(position);
        boolean present = testSeriesViewModel.isTestTitleAvailable(model);
        // The && short-circuits, so getTestPaper is called only for titles that already have a
        // paper; completed implies present.
        boolean completed = present && testSeriesViewModel.getTestPaper(model).isCompleted();
        holder.binding.titleView.setText(model.getTitle());
        holder.binding.dateView.setText(AppUtils.formatDateTime(model.getDateTime()) + " - " + AppUtils.formatDateTime(model.getEndDateTime()));
        // A completed paper shows result, an uncompleted saved one shows resume, and no paper
        // shows attempt.
        holder.binding.statusView.setText(completed ? R.string.result : present ? R.string.resume : R.string.attempt);
        // A completed title is activated only when showResult is "1". Any other title is activated
        // when it has no start date or the current time has reached that start. A start one hour
        // ahead leaves the row inactive until that hour passes.
        holder.binding.statusView.setActivated(completed ? "1".equals(model.getShowResult())
                : !AppUtils.isDateSet(model.getDateTime()) || System.currentTimeMillis() >= AppUtils.toMillis(model.getDateTime(), dateFormat));
        holder.itemView.setOnClickListener(new ClickHandler(this, model, holder));
        holder.itemView.setOnLongClickListener(v -> {
            // The cast to Fragment runs only for completed titles, because the ternary skips it
            // otherwise. The TestTitleView must then be a Fragment, or it throws
            // ClassCastException.
            Fragment titles = completed ? ((Fragment) testSeriesViewModel).getChildFragmentManager().findFragmentByTag("titles") : null;
            // If no child tagged "titles" exists, even a completed title falls back to the detail
            // dialog.
            if (titles != null) ((TestTitleFragment) titles).showResultDialog(model);
            else testSeriesViewModel.showTestTitleDetail(model);
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        });
    }
}
