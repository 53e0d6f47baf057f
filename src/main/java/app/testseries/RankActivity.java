/*
 * Shows the user's rank among other takers, for either a quiz or a test. onCreate inflates the
 * layout, binds the views, turns the spinner on, then asks RankViewModel for the rank. The
 * activity itself is passed as the QuizView that receives the answer. Which request is made
 * depends only on whether the extras hold "quiz_id".
 */
package app.testseries;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.life.timecourses.R;

import app.listeners.MainPaymentActivity;
import app.view.QuizView;
import app.viewmodel.RankViewModel;

/**
 * The user's rank for marks in a test ("test_id", "marks", "test_series_id") or a quiz ("quiz_id", "marks",
 * "max_marks"), as "rank/users" (RankCallback).
 */
public class RankActivity extends MainPaymentActivity implements QuizView {
    /**
     * The two views are looked up once. They are built only after setContentView, since
     * findViewById finds nothing before the layout is inflated.
     */
    public static final class Views {
        public final TextView rankText;
        public final View progress;

        Views(RankActivity activity) {
            rankText = activity.findViewById(R.id.rank_text);
            progress = activity.findViewById(R.id.rank_progress);
        }
    }

    public Views binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        binding = new Views(this);
        // binding must already be set here, because setLoading reads binding.progress.
        setLoading(true);
        RankViewModel rankViewModel = new ViewModelProvider(this).get(RankViewModel.class);
        Bundle extras = getIntent().getExtras();
        // Quiz marks are read as an int and test marks as a double, so each caller must put the
        // matching type.
        if (extras.containsKey("quiz_id"))
            rankViewModel.fetchQuizRank(this, extras.getInt("quiz_id"), extras.getInt("marks"), extras.getInt("max_marks"));
        else
            rankViewModel.fetchTestRank(this, extras.getInt("test_id"), extras.getDouble("marks"), extras.getString("test_series_id"));
    }

    public void setLoading(boolean loading) {
        binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
