package com.renvaria.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permission checks. checkPermission tells its listener which of four cases holds; the
 * caller then asks for the permission or explains. Whether a permission was asked for before is
 * kept in the "CovePermissions" preferences file, since Android tells a first ask and a "don't ask
 * again" denial apart only that way.
 */
public class PermissionUtils {

    public interface PermissionAskListener {
        /** Not granted and never asked for. */
        void onPermissionAsk();

        /** Denied before; Android advises explaining why it is needed. */
        void onPermissionPreviouslyDenied();

        /** Asked for before and denied for good ("don't ask again"): only the app settings can grant it. */
        void onPermissionDisabled();

        void onPermissionGranted();
    }

    /**
     * Returns the permissions of the list that are not granted, in list order; empty when all
     * are.
     */
    public static String[] checkPermissionsHasGranted(Context context, String[] permissions) {
        ArrayList<String> notGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        return notGranted.toArray(new String[0]);
    }

    public static void checkPermission(Context context, String permission, PermissionAskListener listener) {
        SharedPreferences asked = context.getSharedPreferences("CovePermissions", Context.MODE_PRIVATE);
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
        } else if (context instanceof Activity
                && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            listener.onPermissionPreviouslyDenied();
        } else if (!asked.getBoolean(permission, false)) {
            asked.edit().putBoolean(permission, true).commit();
            listener.onPermissionAsk();
        } else {
            listener.onPermissionDisabled();
        }
    }
}
