package app.viewmodel;

import androidx.annotation.NonNull;

import com.appx.core.model.FreeClassModel;
import com.appx.core.model.YoutubeClassResponse;
import app.view.YoutubeClassView;

import java.util.List;

public final class YoutubeClassCallback implements sk.b_2<YoutubeClassResponse> {

  public final YoutubeClassPresenter presenter;
  public final YoutubeClassView view;

  public YoutubeClassCallback(YoutubeClassPresenter presenter, YoutubeClassView view) {
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public void a(
      @NonNull sk.a_2<YoutubeClassResponse> call, @NonNull sk.p_2<YoutubeClassResponse> response) {
    if (ResponseChecks.isSuccessful(call, "call", response, "response")) {
      YoutubeClassResponse body = response.b;
      List<FreeClassModel> youtubeClasses;
      // A null body or null data shows the empty state. An empty list is still passed to
      // showFreeClasses.
      if (body != null && (youtubeClasses = body.getData()) != null) view.showFreeClasses(youtubeClasses);
      else view.showFreeClassesEmpty();
    } else {
      // Any other outcome hands the code in response.a.t to the presenter.
      presenter.handleErrorStatus(view, response.a.t);
    }
  }

  @Override
  public void b(@NonNull sk.a_2<YoutubeClassResponse> call, @NonNull Throwable t) {
    // On failure the view falls back to the empty state.
    wk.a_2.b(t);
    view.showFreeClassesEmpty();
  }
}
