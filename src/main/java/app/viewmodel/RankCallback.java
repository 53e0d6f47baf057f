/*
 * Shows a quiz rank as "rank/total" on the RankActivity behind the view and clears its loading
 * state. Unsuccessful replies, or replies without a body, go to the view model's
 * handleStatusError.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.RankResponse;

import app.view.QuizView;
import app.testseries.RankActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.logging.Logger;

public final class RankCallback implements Callback<RankResponse> {
    public final QuizView view;
    public final RankViewModel viewModel;

    public RankCallback(QuizView view, RankViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<RankResponse> call, @NonNull Response<RankResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            Logger.log(String.valueOf(response.body()));
            RankActivity rankActivity = (RankActivity) this.view;
            // For example, a rank of 3 out of 120 appears as "3/120".
            rankActivity.binding.rankText.setText(String.format("%d/%d", response.body().getData().getRank(), response.body().getData().getTotal()));
            rankActivity.setLoading(false);
        } else {
            viewModel.handleStatusError(view, response.raw().code());
        }
    }

    /**
     * A transport failure only ends loading; the rank text is left unchanged and no error is
     * reported.
     */
    @Override
    public void onFailure(@NonNull Call<RankResponse> call, @NonNull Throwable t) {
        ((RankActivity) view).setLoading(false);
    }
}
