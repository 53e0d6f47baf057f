/*
 * Reuses StreamAdapter's rows and click for a recorded class's quality files. Only files()
 * changes, to true, so openVideo passes from_file true to the player.
 */
package app.download;

import com.appx.core.model.LiveVideoModel;
import com.appx.core.model.QualityModel;

import java.util.List;

/** A recorded class's qualities in the picker: a tap plays that file. */
public final class QualityAdapter extends StreamAdapter {
    public QualityAdapter(List<QualityModel> qualities, LiveVideoModel video, LiveVideoHelper helper) {
        super(qualities, video, helper);
    }

    @Override
    boolean files() {
        return true;
    }
}
