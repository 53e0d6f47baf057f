/*
 * Runs one of two actions on the live player screen: mode 0 sets isReady to true, and any other
 * mode attaches the player to the container view by its id.
 */
package app.listeners;

import com.appx.core.activity.LivePlayer2Activity;

public final class LivePlayerTask implements Runnable {
  
  public final LivePlayer2Activity activity;
  public final int mode;
  
  public LivePlayerTask(LivePlayer2Activity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }
  
  @Override
  public void run() {
    switch (mode){
      case 0:
        activity.isReady = true;
        break;
      default:
        activity.playerHelper.attachPlayer(activity.player, activity.playerContainer.getId());
        break;
    }
  }
}
