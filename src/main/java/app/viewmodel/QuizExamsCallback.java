package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.QuizExamsResponse;
import app.view.QuizTitleView;

public final class QuizExamsCallback implements sk.b_2<QuizExamsResponse> {
  public final QuizTitleView view;
  public final ErrorHandler errorHandler;

  public QuizExamsCallback(QuizTitleView view, ErrorHandler errorHandler) {
    this.view = view;
    this.errorHandler = errorHandler;
  }

  @Override
  public void a(
      @NonNull sk.a_2<QuizExamsResponse> call, @NonNull sk.p_2<QuizExamsResponse> response) {

    if (ResponseChecks.isSuccessful(call, "call", response, "response")) {
      if (response.a.t < 300) {
        // A missing body passes null, so showQuizExams must accept null.
        view.showQuizExams(response.b != null ? response.b.getData() : null);
      } else errorHandler.handleError(view, response.a.t);
    } else errorHandler.handleError(view, response.a.t);
  }

  @Override
  public void b(@NonNull sk.a_2<QuizExamsResponse> call, @NonNull Throwable t) {
    // The view gets null before the 500 is reported.
    view.showQuizExams(null);
    errorHandler.handleError(view, 500);
  }
}
