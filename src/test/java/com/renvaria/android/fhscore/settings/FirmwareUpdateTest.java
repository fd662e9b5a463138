/*
 * Exercises the firmware update screen with the bundled firmware asset. With a paired band and the
 * storage permission, the asset is copied to the files directory, sent byte for byte to the band,
 * a success dialog shows and OK finishes the screen. When the screen is left with the back arrow
 * partway through, the transfer still completes but no dialog is showing afterwards. Without a
 * band, the permission is asked for first and the update then ends in a failure dialog.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityFirmwareUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest extends SettingsTestBase {

    /**
     * True only when the latest dialog is showing and its first text view reads the given string;
     * a missing dialog or a dialog without that view gives false.
     */
    private static boolean shows(int stringId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView status = dialog == null ? null : dialog.findViewById(R.id.textView_first);
        return status != null && dialog.isShowing() && status.getText().toString().equals(dialog.getContext().getString(stringId));
    }

    @Test
    public void firmwareFromTheAssetsIsSentToTheBandWithProgress() throws Exception {
        pairBand();
        // Granted before the click, so the update starts without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(ActivityFirmwareUpdate.class).setup().get();
        activity.findViewById(R.id.update_firmware_button).performClick();
        idleUntil(() -> shows(R.string.update_sucess));
        // The asset is first copied to FHSFirmware/firmware_file.zip in the files directory, and
        // its length is compared with the byte count the asset stream reports as available.
        byte[] copied = Files.readAllBytes(new File(app.getFilesDir(), "FHSFirmware/firmware_file.zip").toPath());
        try (InputStream asset = app.getAssets().open("firmware_file.zip")) {
            assertEquals(asset.available(), copied.length);
        }
        // The band must have received exactly the copied bytes.
        assertArrayEquals(copied, band.firmware.toByteArray());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScreenLeftByTheBackArrowShowsNoDialogsWhileTheUpdateGoesOn() throws Exception {
        pairBand();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(ActivityFirmwareUpdate.class).setup().get();
        activity.findViewById(R.id.update_firmware_button).performClick();
        // The click shows a loading dialog, held here so its state can be polled.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Up to the start of the update, and no further.
        while (loading.isShowing()) {
            // Running one task at a time stops the looper as soon as the loading dialog closes,
            // before any later task runs.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        activity.findViewById(R.id.back_arrow_firmware_update).performClick();
        long size = new File(app.getFilesDir(), "FHSFirmware/firmware_file.zip").length();
        // Waits until the band has received the whole copied file.
        idleUntil(() -> band.firmware.size() == size);
        // A further second of looper time lets delayed tasks run before the check that no dialog
        // is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutTheBandTheUpdateFailsAfterThePermissionIsGranted() throws Exception {
        // No band is paired and no permission granted, so the click requests the storage
        // permission.
        Activity activity = Robolectric.buildActivity(ActivityFirmwareUpdate.class).setup().get();
        activity.findViewById(R.id.update_firmware_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ActivityFirmwareUpdate.EXTERNAL_STORAGE_PERMISSION, asked.requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered to the activity by hand, and the update then proceeds
        // and fails for lack of a band.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idleUntil(() -> shows(R.string.update_failed));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        assertTrue(activity.isFinishing());
    }
}
