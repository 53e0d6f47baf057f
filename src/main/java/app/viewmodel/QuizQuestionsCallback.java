package app.viewmodel;

import com.appx.core.model.QuizQuestionsResponse;
import fragment.QuizQuestionsScreen;
import listener.QuizQuestionsView;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * The view must be a QuizQuestionsScreen, or the casts throw.
 */
public final class QuizQuestionsCallback implements sk.b_2<QuizQuestionsResponse> {
  public final QuizQuestionsView view;
  public final ErrorHandler errorHandler;

  public QuizQuestionsCallback(QuizQuestionsView view, ErrorHandler errorHandler) {
    this.view = view;
    this.errorHandler = errorHandler;
  }

  @Override
  public void a(@NotNull sk.a_2<QuizQuestionsResponse> call, @NotNull sk.p_2<QuizQuestionsResponse> response) {
    if (ResponseChecks.isSuccessful(call, "call", response, "response")) {
      if (response.a.t < 300) {
        // A missing body passes null, so showQuizQuestions must accept null.
        List list = response.b != null ? response.b.getData() : null;
        ((QuizQuestionsScreen) view).showQuizQuestions(list);
      } else errorHandler.handleError(view, response.a.t);
    } else errorHandler.handleError(view, response.a.t);
  }

  @Override
  public void b(@NotNull sk.a_2<QuizQuestionsResponse> call, @NotNull Throwable t) {
    ((QuizQuestionsScreen) view).showQuizQuestions(null);
    // The view gets null before the 500 is reported.
    errorHandler.handleError(view, 500);
  }
}
