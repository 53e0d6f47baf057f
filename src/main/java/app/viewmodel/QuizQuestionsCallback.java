/*
 * Retrofit callback that delivers quiz questions to the QuizQuestionsScreen behind the view,
 * passing null when the body is absent, and sends any code outside 2xx to the BaseViewModel's
 * handleError.
 */
package app.viewmodel;

import com.appx.core.model.QuizQuestionsResponse;
import fragment.QuizQuestionsScreen;
import listener.QuizQuestionsView;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class QuizQuestionsCallback implements retrofit2.Callback<QuizQuestionsResponse> {
  public final QuizQuestionsView view;
  public final BaseViewModel errorHandler;

  public QuizQuestionsCallback(QuizQuestionsView view, BaseViewModel errorHandler) {
    this.view = view;
    this.errorHandler = errorHandler;
  }

  @Override
  public void onResponse(@NotNull retrofit2.Call<QuizQuestionsResponse> call, @NotNull retrofit2.Response<QuizQuestionsResponse> response) {
    if (response.isSuccessful()) {
      if (response.code() < 300) {
        // The raw List type skips generic checks, so the element type is whatever getData returns.
        List list = response.body() != null ? response.body().getData() : null;
        ((QuizQuestionsScreen) view).showQuizQuestions(list);
      } else errorHandler.handleError(view, response.code());
    } else errorHandler.handleError(view, response.code());
  }

  @Override
  public void onFailure(@NotNull retrofit2.Call<QuizQuestionsResponse> call, @NotNull Throwable t) {
    ((QuizQuestionsScreen) view).showQuizQuestions(null);
    // The screen has already been given null by the time 500 is reported. The view must be a
    // QuizQuestionsScreen for that cast.
    errorHandler.handleError(view, 500);
  }
}
