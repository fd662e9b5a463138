package com.renvaria.android.fhscore;

import android.Manifest;

/**
 * The runtime permissions the app asks for once, when phone validation opens: location for the
 * band scan, the camera and storage for the profile picture.
 */
public class AppPermissions {

    public static String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
