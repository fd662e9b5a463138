/*
 * Checks each branch of PermissionUtils.checkPermission by driving the shadow package manager's
 * rationale flag and the app's granted permissions between calls, plus the filter that lists which
 * permissions are still missing. One listener records the last callback as a string, so each call
 * is judged by the outcome it leaves.
 */
package com.renvaria.utils.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * Holds the name of the last listener callback; each check overwrites it.
     */
    private String outcome;

    /**
     * Maps every callback to a distinct string, so the test can check exactly which branch
     * checkPermission took.
     */
    private final PermissionUtils.PermissionAskListener listener = new PermissionUtils.PermissionAskListener() {
        public void onPermissionAsk() { outcome = "ask"; }
        public void onPermissionPreviouslyDenied() { outcome = "previously denied"; }
        public void onPermissionDisabled() { outcome = "disabled"; }
        public void onPermissionGranted() { outcome = "granted"; }
    };

    @Test
    public void permissionCheckBranches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // A fresh activity has the permission neither granted nor explained, so the first check
        // reports "ask".
        PermissionUtils.checkPermission(activity, storage, listener);
        assertEquals("ask", outcome);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        PermissionUtils.checkPermission(activity, storage, listener);
        assertEquals("previously denied", outcome);
        // asked before and no rationale: denied for good
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(storage, false);
        // Rationale is false here just as in the first call, yet the outcome is "disabled" rather
        // than "ask". The result therefore depends on the earlier calls, not only on the current
        // flags.
        PermissionUtils.checkPermission(activity, storage, listener);
        assertEquals("disabled", outcome);
        // Once the permission is granted, that outcome wins over the rationale state left from the
        // previous step.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        PermissionUtils.checkPermission(activity, storage, listener);
        assertEquals("granted", outcome);

        // Only permissions not yet granted are returned: camera was never granted and storage was,
        // so the result is just camera.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                PermissionUtils.checkPermissionsHasGranted(activity, new String[]{Manifest.permission.CAMERA, storage}));
    }
}
