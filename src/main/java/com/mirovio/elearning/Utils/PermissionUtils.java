/*
 * Wraps Android runtime permission calls so they run only on API 23 and above; on older versions
 * every permission counts as granted. Whether a permission was ever asked is stored in default
 * shared preferences, keyed by the permission name. markedPermissionAsAsked must be called after a
 * request, or shouldAskForPermission keeps treating the permission as never asked.
 */
package com.mirovio.elearning.Utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

public class PermissionUtils {

    public static boolean useRunTimePermissions() {
        // LOLLIPOP_MR1 is API 22, so this is true from API 23 onwards.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean hasPermission(Activity activity, String permission) {
        if (useRunTimePermissions()) {
            return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permission, int requestId) {
        if (useRunTimePermissions()) {
            activity.requestPermissions(
                    permission,
                    requestId
            );
        }
    }

    public static void requestPermissions(Fragment fragment, String[] permission, int requestId) {
        if (useRunTimePermissions()) {
            fragment.requestPermissions(
                    permission,
                    requestId
            );
        }
    }

    public static boolean shouldShowRational(Activity activity, String permission) {
        if (useRunTimePermissions()) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }

    /**
     * True when the permission is missing and either it was never asked or the system says a
     * rationale should be shown. After a denial with "don't ask again", asked is true and
     * rationale is false, so this returns false and the caller can use goToAppSettings instead.
     */
    public static boolean shouldAskForPermission(Activity activity, String permission) {
        if (useRunTimePermissions()) {
            return !hasPermission(activity, permission) &&
                    (!hasAskedForPermission(activity, permission) || shouldShowRational(activity, permission));
        }
        return false;
    }

    /**
     * Opens this app's system details screen, addressed by its package URI. FLAG_ACTIVITY_NEW_TASK
     * makes it start as its own task.
     */
    public static void goToAppSettings(Activity activity) {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)
        );
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static boolean hasAskedForPermission(Activity activity, String permission) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(permission, false);
    }

    public static void markedPermissionAsAsked(Activity activity, String permission) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(permission, true).apply();
    }

}
