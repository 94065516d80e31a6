/*
 * Static pass-throughs to the AppOpsManager and Context calls used for app-op checks; each
 * forwards its arguments unchanged.
 */
package app.core2;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * The API 29 app-op calls that permission checks make.
 */
public final class AppOpsCompat {
    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /**
     * Returns an AppOpsManager mode such as MODE_ALLOWED or MODE_IGNORED for a denied op instead
     * of throwing.
     */
    public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
