/*
 * Retrofit callback that hands quiz exams to the view, passing null when the body is absent, and
 * reports any code outside 2xx through the BaseViewModel's handleError.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.QuizExamsResponse;
import app.view.QuizTitleView;

public final class QuizExamsCallback implements retrofit2.Callback<QuizExamsResponse> {
  public final QuizTitleView view;
  public final BaseViewModel errorHandler;

  public QuizExamsCallback(QuizTitleView view, BaseViewModel errorHandler) {
    this.view = view;
    this.errorHandler = errorHandler;
  }

  @Override
  public void onResponse(
      @NonNull retrofit2.Call<QuizExamsResponse> call, @NonNull retrofit2.Response<QuizExamsResponse> response) {

    if (response.isSuccessful()) {
      if (response.code() < 300) {
        view.showQuizExams(response.body() != null ? response.body().getData() : null);
      } else errorHandler.handleError(view, response.code());
    } else errorHandler.handleError(view, response.code());
  }

  @Override
  public void onFailure(@NonNull retrofit2.Call<QuizExamsResponse> call, @NonNull Throwable t) {
    // On a transport failure the view is first given null, so it can clear its list, and then a
    // fixed 500 is reported.
    view.showQuizExams(null);
    errorHandler.handleError(view, 500);
  }
}
