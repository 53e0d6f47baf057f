/*
 * Retrofit callback that shows free classes on the view when a 2xx body carries a data list. It
 * shows the empty state when the body or the list is null and passes other codes to the
 * presenter's handleErrorStatus. Transport failures are logged and show the empty state without
 * any error report.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.FreeClassModel;
import com.appx.core.model.YoutubeClassResponse;
import app.view.YoutubeClassView;

import java.util.List;
import app.logging.Logger;

public final class YoutubeClassCallback implements retrofit2.Callback<YoutubeClassResponse> {

  public final YoutubeClassPresenter presenter;
  public final YoutubeClassView view;

  public YoutubeClassCallback(YoutubeClassPresenter presenter, YoutubeClassView view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void onResponse(
      @NonNull retrofit2.Call<YoutubeClassResponse> call, @NonNull retrofit2.Response<YoutubeClassResponse> response) {
    if (response.isSuccessful()) {
      YoutubeClassResponse body = response.body();
      List<FreeClassModel> youtubeClasses;
      // The assignment inside the condition reads getData once. An empty but non-null list still
      // goes to showFreeClasses, not to the empty state.
      if (body != null && (youtubeClasses = body.getData()) != null) view.showFreeClasses(youtubeClasses);
      else view.showFreeClassesEmpty();
    } else {
      // Any other outcome hands the code in response.code() to the presenter.
      presenter.handleErrorStatus(view, response.code());
    }
  }

  @Override
  public void onFailure(@NonNull retrofit2.Call<YoutubeClassResponse> call, @NonNull Throwable t) {
    Logger.error(t);
    view.showFreeClassesEmpty();
  }
}
