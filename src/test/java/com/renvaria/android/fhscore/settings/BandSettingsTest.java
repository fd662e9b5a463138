/*
 * Checks the band settings screen against a paired band whose recorded state the tests read
 * through the band field. Changing the display mode must reach the band, the stored settings, the
 * label and the user app settings read back from the server. The firmware row either shows a
 * dialog or opens the update screen depending on the version the band reports, and the other rows
 * each open their screen. Unpairing asks for confirmation, disconnects, and a second attempt only
 * shows a toast.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityBandSettings;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityFirmwareUpdate;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityNotifications;
import com.renvaria.android.fhscore.settings.ui.activities.ActivitySedentaryReminder;
import com.renvaria.android.fhscore.settings.ui.activities.ActivitySwapDevice;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityVibrationAlarm;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.userappsetting.GetAllUserAppSettingsRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BandSettingsTest extends SettingsTestBase {

    @Test
    public void displayModeGoesToTheBandThenTheServerThenIsStored() throws Exception {
        pairBand();
        ActivityBandSettings activity = Robolectric.buildActivity(ActivityBandSettings.class).setup().get();
        final TextView mode = activity.findViewById(R.id.display_mode_value);
        // The label starts as vertical before anything is chosen.
        assertEquals(activity.getString(R.string.vertical), mode.getText().toString());
        activity.findViewById(R.id.display_mode_layout).performClick();
        // Value 0 is chosen on the picker and the dialog confirmed, which switches the mode to
        // horizontal.
        pick(R.id.number_picker, 0).findViewById(R.id.ok_popup).performClick();
        idleUntil(() -> UserDataManager.getInstance(app).getDsiplayModeData() != null);
        // The band must have received screen mode 1.
        assertEquals(1, band.screenMode);
        assertEquals("Horizontal", UserDataManager.getInstance(app).getDsiplayModeData().getDisplay_mode());
        assertEquals(activity.getString(R.string.horizontal), mode.getText().toString());
        // The Result collects the asynchronous callback and ok unwraps its response, so the
        // setting is read back after the change.
        Result<GetAllUserAppSettingsRes> settings = new Result<>();
        CoveUserAppSettings.getAllUserAppSettings(settings);
        assertEquals("LANDSCAPE", ok(settings).getDeviceSpecificParams().getScreenOrientation());
    }

    @Test
    public void firmwareCheckAndTheRowsOpenTheirScreens() throws Exception {
        pairBand();
        // Set before the screen is built; with this version the firmware row shows a dialog and
        // starts no activity.
        band.version = new byte[]{0, 1, 4, 9};
        ActivityBandSettings activity = Robolectric.buildActivity(ActivityBandSettings.class).setup().get();
        activity.findViewById(R.id.firmware_update_layout).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only the band's version changes, on the same screen, and the same click now opens the
        // firmware update screen.
        band.version = new byte[]{0, 1, 5, 0};
        activity.findViewById(R.id.firmware_update_layout).performClick();
        // Peeking leaves the intent in the queue for the next line to take.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ActivityFirmwareUpdate.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // rows and screens are parallel arrays, and each click must start the screen at the same
        // index.
        int[] rows = {R.id.sedentary_reminder_layout, R.id.vibration_layout, R.id.swap_layout, R.id.notifications_layout};
        Class<?>[] screens = {ActivitySedentaryReminder.class, ActivityVibrationAlarm.class, ActivitySwapDevice.class, ActivityNotifications.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void unpairAsksThenDisconnectsOnce() throws Exception {
        pairBand();
        ActivityBandSettings activity = Robolectric.buildActivity(ActivityBandSettings.class).setup().get();
        activity.findViewById(R.id.unpair_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        // The session's manual unpair flag is awaited before the connection state is read.
        idleUntil(() -> SessionManager.getInstance(app).isManualUnPairIntialtted());
        assertFalse(BluetoothAPIManager.bleOperation.isConnected());
        assertFalse(band.isLinked());

        // With the flag already set, a second tap shows the already-unpaired toast instead of the
        // confirm dialog.
        activity.findViewById(R.id.unpair_layout).performClick();
        assertEquals(activity.getString(R.string.unpair_already_initialted), ShadowToast.getTextOfLatestToast());
    }
}
