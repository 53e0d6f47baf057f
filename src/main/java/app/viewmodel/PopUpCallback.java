package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.PopUpModel;
import com.appx.core.model.PopUpResponseModel;
import fragment.PopUpScreen;
import app.view.QuizView;

import java.util.ArrayList;

/**
 * The QuizView must be a PopUpScreen, or the casts below throw.
 */
public final class PopUpCallback implements sk.b_2<PopUpResponseModel> {

  public final QuizView activity;
  public final ErrorHandler errorHandler;

  public PopUpCallback(QuizView activity, ErrorHandler errorHandler) {
    this.activity = activity;
    this.errorHandler = errorHandler;
  }

  @Override
  public void a(
      @NonNull sk.a_2<PopUpResponseModel> call, @NonNull sk.p_2<PopUpResponseModel> response) {
    if (ResponseChecks.isSuccessful(call, "call", response, "response")) {
      // A code of 300 or above is an error even after the check above passes. A missing body still
      // calls showPopUps, with null.
      if (response.a.t >= 300) errorHandler.handleError(activity, response.a.t);
      else if (response.b != null) {
        ArrayList<PopUpModel> popUpModelArrayList = response.b.getPopUpModelArrayList();
        ((PopUpScreen) activity).showPopUps(popUpModelArrayList);
      } else {
        ((PopUpScreen) activity).showPopUps(null);
      }
    } else {
      errorHandler.handleError(activity, response.a.t);
    }
  }

  @Override
  public void b(@NonNull sk.a_2<PopUpResponseModel> call, @NonNull Throwable t) {
    // Every failure is reported as 500.
    errorHandler.handleError(activity, 500);
  }
}
