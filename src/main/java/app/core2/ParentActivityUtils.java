/*
 * Resolves an activity's Up-navigation parent into an Intent, trying the platform lookup first and
 * then manifest data. getParentActivityName reads the parentActivityName attribute or the
 * android.support.PARENT_ACTIVITY meta-data. Both intent builders call it twice, once for the
 * child and once for the parent. A parent with no parent of its own gets a main-activity intent;
 * any other parent gets an intent with only its component set.
 */
package app.core2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public final class ParentActivityUtils {
    public static Intent createParentIntent(Activity sourceActivity) {
        Intent parentIntent = sourceActivity.getParentActivityIntent();
        if (parentIntent != null) {
            return parentIntent;
        } else {
            String parentName;
            try {
                parentName = getParentActivityName(sourceActivity, sourceActivity.getComponentName());
            } catch (PackageManager.NameNotFoundException e) {
                // A missing entry for the calling activity counts as a bad argument, while a
                // missing parent only logs and returns null.
                throw new IllegalArgumentException(e);
            }

            if (parentName == null) {
                return null;
            } else {
                ComponentName target = new ComponentName(sourceActivity, parentName);

                try {
                    // makeMainActivity adds ACTION_MAIN and CATEGORY_LAUNCHER, which fits a parent
                    // at the root of the chain.
                    return getParentActivityName(sourceActivity, target) == null ? Intent.makeMainActivity(target) : (new Intent()).setComponent(target);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
                    return null;
                }
            }
        }
    }

    public static Intent createParentIntentFor(Context context, ComponentName childClass) throws PackageManager.NameNotFoundException {
        String parentClassName = getParentActivityName(context, childClass);
        if (parentClassName == null) {
            return null;
        } else {
            // The parent is resolved inside the child's package, not the context's.
            ComponentName target = new ComponentName(childClass.getPackageName(), parentClassName);
            return getParentActivityName(context, target) == null ? Intent.makeMainActivity(target) : (new Intent()).setComponent(target);
        }
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // meta-data plus disabled and direct-boot components
        int flags = PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS
                | PackageManager.MATCH_DIRECT_BOOT_AWARE | PackageManager.MATCH_DIRECT_BOOT_UNAWARE;
        ActivityInfo info = pm.getActivityInfo(componentName,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? flags | PackageManager.MATCH_DIRECT_BOOT_AUTO : flags);
        if (info.parentActivityName != null) {
            return info.parentActivityName;
        } else if (info.metaData == null) {
            return null;
        } else {
            String thisActParentName = info.metaData.getString("android.support.PARENT_ACTIVITY");
            if (thisActParentName == null) {
                return null;
            } else if (thisActParentName.charAt(0) == '.') {
                // A relative name such as ".Main" is prefixed with the context's package name: in
                // package com.example it becomes com.example.Main.
                thisActParentName = context.getPackageName() + thisActParentName;
            }

            return thisActParentName;
        }
    }
}
