/*
 * Click handler for YoutubePlayer2Activity that makes the YouTube player view in the activity's
 * binding match its parent. The type 0 branch and the default branch do the same work, so type
 * does not affect the result. Each click re-reads binding from the activity rather than caching
 * it.
 */
package app.listeners;

import android.view.View;

import app.layout.binding.LayoutBinding;
import com.appx.core.activity.YoutubePlayer2Activity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import kotlin.jvm.internal.Intrinsics;

public final class YoutubePlayerClickListener implements View.OnClickListener {

  public final int type;
  public final YoutubePlayer2Activity activity;

  public YoutubePlayerClickListener(YoutubePlayer2Activity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        YoutubePlayer2Activity youtubePlayer2Activity = this.activity;
        int flag = YoutubePlayer2Activity.staticFlag;
        // Throws if the activity reference is null, before binding is read.
        Intrinsics.checkParameterIsNotNull(youtubePlayer2Activity, "this$0");
        LayoutBinding layoutBinding = youtubePlayer2Activity.binding;
        // A null binding goes to throwUninitializedPropertyAccessException, which always throws,
        // so the throw null after it never runs.
        if (layoutBinding != null) {
          ((YouTubePlayerView) layoutBinding.senaryView).matchParent();
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      default:
        YoutubePlayer2Activity youtubePlayer2Activity2 = this.activity;
        int defaultFlag = YoutubePlayer2Activity.staticFlag;
        Intrinsics.checkParameterIsNotNull(youtubePlayer2Activity2, "this$0");
        LayoutBinding layoutBinding2 = youtubePlayer2Activity2.binding;
        if (layoutBinding2 != null) {
          ((YouTubePlayerView) layoutBinding2.senaryView).matchParent();
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
    }
  }
}
