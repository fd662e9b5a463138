package com.renvaria.virtualrun.util

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

/**
 * Tells its listener which of four cases holds for a runtime permission; whether it was asked for
 * before is kept by PreferenceManager's permission flags.
 */
object PermissionUtils {

    interface PermissionAskListener {
        fun onPermissionAsk()
        fun onPermissionPreviouslyDenied()
        fun onPermissionDisabled()
        fun onPermissionGranted()
    }

    fun checkPermission(activity: Activity, permission: String, listener: PermissionAskListener) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            listener.onPermissionPreviouslyDenied()
        } else if (PreferenceManager.isFirstTimeAskingPermission(activity, permission)) {
            PreferenceManager.firstTimeAskingPermission(activity, permission, false)
            listener.onPermissionAsk()
        } else {
            listener.onPermissionDisabled()
        }
    }
}
