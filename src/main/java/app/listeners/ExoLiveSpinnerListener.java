/*
 * Applies a live player's quality choice from a spinner. Mode 0 maps every position through
 * getQuality. Any other mode treats position 0 as the default quality entry.
 */
package app.listeners;

import com.appx.core.activity.ExoLiveActivity;
import com.jaredrummler.materialspinner.MaterialSpinner;

public final class ExoLiveSpinnerListener implements MaterialSpinner.OnItemSelectedListener {
  
  public final ExoLiveActivity activity;
  public final int mode;
  
  public ExoLiveSpinnerListener(ExoLiveActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }
  
  @Override
  public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
    switch (mode) {
      case 0:
        activity.changeQuality(activity.getQuality(position));
        break;
      default:
        // For example, picking position 0 applies defaultQuality, while position 2 applies
        // getQuality(2).
        if (position == 0) activity.changeQuality(activity.defaultQuality);
        else activity.changeQuality(activity.getQuality(position));
        break;
    }
  }
}
