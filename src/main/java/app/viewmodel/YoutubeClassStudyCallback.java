package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.YoutubeClassStudyModel;
import com.appx.core.model.YoutubeClassStudyResponse;
import app.view.YoutubeClassView;

import java.util.List;

public final class YoutubeClassStudyCallback implements sk.b_2<YoutubeClassStudyResponse> {

  public final YoutubeClassPresenter presenter;
  public final YoutubeClassView view;

  public YoutubeClassStudyCallback(YoutubeClassPresenter presenter, YoutubeClassView view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void a(@NonNull sk.a_2<YoutubeClassStudyResponse> call, @NonNull sk.p_2<YoutubeClassStudyResponse> response) {
    if (ResponseChecks.isSuccessful(call, "call", response, "response")) {
      YoutubeClassStudyResponse body = response.b;
      List<YoutubeClassStudyModel> youtubeClasses;
      if (body != null && (youtubeClasses = body.getData()) != null) view.showYoutubeStudy(youtubeClasses);
      else view.showFreeClassesEmpty();
    } else {
      presenter.handleErrorStatus(view, response.a.t);
    }
  }

  @Override
  public void b(@NonNull sk.a_2<YoutubeClassStudyResponse> call, @NonNull Throwable t) {
    wk.a_2.b(t);
    view.showFreeClassesEmpty();
  }
}
