// Stand-in for the shrunk name of ExoPlayer's Util.SDK_INT, as DeferredUpdateTask type 1 reads it.
package playerutil;

import com.google.android.exoplayer2.util.Util;

public final class PlayerUtils {
    public static final int sdkVersion = Util.SDK_INT;
}
