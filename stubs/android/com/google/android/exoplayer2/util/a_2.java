// Stand-in for the shrunk name of ExoPlayer's Assertions (a_2.d = checkState), as ActionRunnable case 4 calls it.
package com.google.android.exoplayer2.util;

public final class a_2 {
    public static void d(boolean expression) {
        Assertions.checkState(expression);
    }
}
