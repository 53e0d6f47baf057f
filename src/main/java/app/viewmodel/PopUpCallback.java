/*
 * Retrofit callback that passes a list of pop-ups to the PopUpScreen behind the view, or reports
 * the HTTP code through the BaseViewModel's handleError. Transport failures are reported with a
 * fixed code.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.PopUpModel;
import com.appx.core.model.PopUpResponseModel;
import fragment.PopUpScreen;
import app.view.QuizView;

import java.util.ArrayList;

public final class PopUpCallback implements retrofit2.Callback<PopUpResponseModel> {

  public final QuizView activity;
  public final BaseViewModel errorHandler;

  public PopUpCallback(QuizView activity, BaseViewModel errorHandler) {
    this.activity = activity;
    this.errorHandler = errorHandler;
  }

  @Override
  public void onResponse(
      @NonNull retrofit2.Call<PopUpResponseModel> call, @NonNull retrofit2.Response<PopUpResponseModel> response) {
    // Within 2xx, a missing body still calls showPopUps, with null rather than an error, so
    // PopUpScreen must accept a null list.
    if (response.isSuccessful()) {
      if (response.code() >= 300) errorHandler.handleError(activity, response.code());
      else if (response.body() != null) {
        ArrayList<PopUpModel> popUpModelArrayList = response.body().getPopUpModelArrayList();
        ((PopUpScreen) activity).showPopUps(popUpModelArrayList);
      } else {
        ((PopUpScreen) activity).showPopUps(null);
      }
    } else {
      errorHandler.handleError(activity, response.code());
    }
  }

  @Override
  public void onFailure(@NonNull retrofit2.Call<PopUpResponseModel> call, @NonNull Throwable t) {
    // A transport failure carries no HTTP code, so 500 is passed to handleError in its place.
    errorHandler.handleError(activity, 500);
  }
}
