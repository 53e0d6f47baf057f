/*
 * Lists which of the given blocked apps are installed. It asks the package manager about each
 * package name and keeps the ones it knows; entries with a blank package name are skipped.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.appx.core.model.BlockedAppModel;

import java.util.List;

/** The blocked apps that are installed on this device. */
public final class BlockedAppsHelper {
    private BlockedAppsHelper() {
    }

    /** One line per installed blocked app ("App (package)"); "" when none is installed. */
    public static String getBlockedAppsText(Context context, List<BlockedAppModel> apps) {
        StringBuilder text = new StringBuilder();
        PackageManager pm = context.getPackageManager();
        for (BlockedAppModel app : apps) {
            if (AppUtils.isBlank(app.getPackageName())) continue;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the append means the app is present. Two installed apps give two
                // lines.
                pm.getPackageInfo(app.getPackageName(), 0);
                text.append(text.length() == 0 ? "" : "\n").append(app.getAppName()).append(" (").append(app.getPackageName()).append(")");
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // not on this device
            }
        }
        return text.toString();
    }
}
