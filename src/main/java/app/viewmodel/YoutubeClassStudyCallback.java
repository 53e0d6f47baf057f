/*
 * Follows the same flow as YoutubeClassCallback for study items. A non-null data list goes to
 * showYoutubeStudy. A missing body or list, and any transport failure, calls showFreeClassesEmpty,
 * and codes outside 2xx go to the presenter's handleErrorStatus.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.YoutubeClassStudyModel;
import com.appx.core.model.YoutubeClassStudyResponse;
import app.view.YoutubeClassView;

import java.util.List;
import app.logging.Logger;

public final class YoutubeClassStudyCallback implements retrofit2.Callback<YoutubeClassStudyResponse> {

  public final YoutubeClassPresenter presenter;
  public final YoutubeClassView view;

  public YoutubeClassStudyCallback(YoutubeClassPresenter presenter, YoutubeClassView view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void onResponse(@NonNull retrofit2.Call<YoutubeClassStudyResponse> call, @NonNull retrofit2.Response<YoutubeClassStudyResponse> response) {
    if (response.isSuccessful()) {
      YoutubeClassStudyResponse body = response.body();
      List<YoutubeClassStudyModel> youtubeClasses;
      // The empty state reuses showFreeClassesEmpty, while a non-null empty list still goes to
      // showYoutubeStudy.
      if (body != null && (youtubeClasses = body.getData()) != null) view.showYoutubeStudy(youtubeClasses);
      else view.showFreeClassesEmpty();
    } else {
      presenter.handleErrorStatus(view, response.code());
    }
  }

  @Override
  public void onFailure(@NonNull retrofit2.Call<YoutubeClassStudyResponse> call, @NonNull Throwable t) {
    // Failures are logged through Logger.error and never passed to handleErrorStatus.
    Logger.error(t);
    view.showFreeClassesEmpty();
  }
}
