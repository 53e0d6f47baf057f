/*
 * Converts a byte count into binary units (1024 per step) with one decimal place, climbing from KB
 * up to TB at most.
 */
package app.format;

import java.util.Locale;

/** A byte count as people read it: "512 B", "1.5 KB", "12.3 MB", "1.1 GB". */
public final class SizeFormat {
    private SizeFormat() {
    }

    public static String format(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // For example, 1572864 bytes becomes 1536.0 KB, then 1.5 MB. Past TB the loop stops, so
        // 2048 TB prints "2048.0 TB". Negative counts stay in the B branch.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
