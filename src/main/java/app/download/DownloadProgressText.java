/*
 * Formats a download row's remaining time and transfer speed as short English strings.
 */
package app.download;

import android.content.Context;

import java.util.Locale;

/** The time-left and speed texts of a download row (DownloadAdapter). */
public final class DownloadProgressText {
    private DownloadProgressText() {
    }

    /** e.g. "1 h 5 min left", "2 min 3 s left", "9 s left"; empty while unknown (negative). */
    public static String timeLeft(Context context, long etaMillis) {
        if (etaMillis < 0) return "";
        // Rounds up to whole seconds, so 1500 ms becomes 2 s and 0 ms gives "0 s left".
        long seconds = (etaMillis + 999) / 1000;
        // For example, 3725 s gives 1 h and 2 min; the leftover seconds are dropped once hours are
        // shown.
        long hours = seconds / 3600, minutes = seconds % 3600 / 60;
        if (hours > 0) return hours + " h " + minutes + " min left";
        if (minutes > 0) return minutes + " min " + seconds % 60 + " s left";
        return seconds + " s left";
    }

    /** e.g. "512 B/s", "1.5 KB/s", "2.3 MB/s". */
    public static String speed(Context context, long bytesPerSecond) {
        // Uses 1024-based units; for example, 1536 B/s becomes "1.5 KB/s", and Locale.US keeps the
        // decimal point a dot.
        if (bytesPerSecond < 1024) return bytesPerSecond + " B/s";
        if (bytesPerSecond < 1024 * 1024) return String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024.0);
        return String.format(Locale.US, "%.1f MB/s", bytesPerSecond / (1024.0 * 1024.0));
    }
}
