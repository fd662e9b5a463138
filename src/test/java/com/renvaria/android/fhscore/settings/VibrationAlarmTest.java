/*
 * Tests the vibration alarm screen. Alarms added in the dialog are written to the band one slot at
 * a time, then sent to the server, then stored. A reopened screen shows the stored alarms, and its
 * switch changes and edits go out on the next save. If the band drops partway through a save, the
 * next save resends every alarm. add drives the add dialog, frame trims a band write to its first
 * 12 bytes for comparison, and onServer reads the alarm list back from the server.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.Switch;

import com.example.covepreferences.UserDataManager;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityVibrationAlarm;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.userappsetting.GetAllUserAppSettingsRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VibrationAlarmTest extends SettingsTestBase {

    /**
     * add opens the add dialog, sets the event type by spinner position, turns the hour and minute
     * pickers, taps each day view passed in, and presses OK.
     */
    private void add(Activity activity, int type, int hour, int minute, int... days) throws Exception {
        activity.findViewById(R.id.open_add_alarm_popup).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.event_type_spinner)).setSelection(type);
        idleUntil(() -> true);
        pick(R.id.hour_picker, hour);
        pick(R.id.minutes_picker, minute);
        for (int day : days) {
            dialog.findViewById(day).performClick();
        }
        dialog.findViewById(R.id.ok_popup).performClick();
    }

    /**
     * The list can be null before anything has been saved, so callers check for null before size.
     */
    private List<GetAllUserAppSettingsRes.ListBean> onServer() throws Exception {
        Result<GetAllUserAppSettingsRes> settings = new Result<>();
        CoveUserAppSettings.getAllUserAppSettings(settings);
        return ok(settings).getAlarm().getList();
    }

    private static byte[] frame(byte[] sent) {
        return Arrays.copyOf(sent, 12);
    }

    @Test
    public void alarmsGoToTheBandInTurnThenTheServerThenAreStored() throws Exception {
        pairBand();
        final Activity activity = Robolectric.buildActivity(ActivityVibrationAlarm.class).setup().get();
        // with no alarms yet, Save has nothing to send
        activity.findViewById(R.id.save_vibration_alarm_button).performClick();
        add(activity, 1, 7, 30);
        // With no day tapped, OK is refused with this toast and the dialog stays open.
        assertEquals("Please select a day", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        add(activity, 1, 7, 30, R.id.monday, R.id.wednesday);
        // Spinner position 0 is the type the server later labels "Medicine".
        add(activity, 0, 21, 5, R.id.sunday, R.id.saturday);
        activity.findViewById(R.id.save_vibration_alarm_button).performClick();
        idleUntil(activity::isFinishing);
        // slot, type (drink water 3, medicine 2), BCD time, on, Monday..Saturday
        assertArrayEquals(new byte[]{0x23, 1, 3, 0x07, 0x30, 1, 1, 0, 1, 0, 0, 0}, frame(band.clockAlarms.get(1)));
        assertArrayEquals(new byte[]{0x23, 2, 2, 0x21, 0x05, 1, 0, 0, 0, 0, 0, 1}, frame(band.clockAlarms.get(2)));
        // The server list fills only after both band writes, so the wait is on two entries.
        idleUntil(() -> onServer() != null && onServer().size() == 2);
        // The second alarm went to band slot 2 but is stored with index 1: stored indices count
        // from zero, while slots count from one.
        assertEquals(1, UserDataManager.getInstance(app).getVibrationAlarmData().get(1).getIndex());
        // The week string runs Sunday to Saturday, one character a day: "-M-W---" is Monday and
        // Wednesday, and "S-----S" is Sunday and Saturday.
        assertEquals("-M-W---", onServer().get(0).getWeek());
        assertEquals("07:30:00", onServer().get(0).getTime());
        assertEquals("Medicine", onServer().get(1).getLabel());
        assertEquals("S-----S", onServer().get(1).getWeek());

        // stored alarms come back; a row's switch and an edit are sent on the next save
        final Activity again = Robolectric.buildActivity(ActivityVibrationAlarm.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.vibration_alarm_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        ((Switch) rows.getChildAt(0).findViewById(R.id.vibration_alarm_switch)).setChecked(false);
        rows.getChildAt(1).findViewById(R.id.root_layout_vibration_alrm).performClick();
        // Editing the second row changes only its hour, to 22; its minute and days stay as stored.
        pick(R.id.hour_picker, 22).findViewById(R.id.ok_popup).performClick();
        again.findViewById(R.id.save_vibration_alarm_button).performClick();
        idleUntil(again::isFinishing);
        assertArrayEquals(new byte[]{0x23, 1, 0, 0x07, 0x30, 0, 1, 0, 1, 0, 0, 0}, frame(band.clockAlarms.get(1)));
        // Byte 3 holds the hour in BCD, so the edit to 22 shows as 0x22.
        assertEquals(0x22, band.clockAlarms.get(2)[3]);
        // The server is updated after the band writes, so the test waits for the first alarm to
        // show inactive.
        idleUntil(() -> !onServer().get(0).isActive());
        assertEquals("22:05:00", onServer().get(1).getTime());
        assertFalse(UserDataManager.getInstance(app).getVibrationAlarmData().get(0).getSwitch_on_off());
        // Sunday stays set on the edited alarm, since the edit touched only the hour.
        assertTrue(UserDataManager.getInstance(app).getVibrationAlarmData().get(1).isSunday());
    }

    @Test
    public void aSyncCutShortIsSentWholeOnTheNextSave() throws Exception {
        pairBand();
        final Activity activity = Robolectric.buildActivity(ActivityVibrationAlarm.class).setup().get();
        add(activity, 1, 7, 30, R.id.monday);
        add(activity, 0, 21, 5, R.id.friday);
        activity.findViewById(R.id.save_vibration_alarm_button).performClick();
        // Running one task at a time stops the save right after the band gets slot 2, before the
        // server step.
        while (!band.clockAlarms.containsKey(2)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The band drops and its record is wiped, so the later count shows only what the next save
        // sends.
        band.leave();
        band.clockAlarms.clear();
        idleUntil(() -> !BluetoothAPIManager.bleOperation.isConnected());
        band.comeBack();
        idleUntil(BluetoothAPIManager.bleOperation::isConnected);
        // The cut-short save never completed, so the screen has not finished.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.save_vibration_alarm_button).performClick();
        idleUntil(activity::isFinishing);
        // Both alarms are written again, not only the one after the cut.
        assertEquals(2, band.clockAlarms.size());
        idleUntil(() -> onServer() != null);
        assertEquals("-M-----", onServer().get(0).getWeek());
        assertEquals("-----F-", onServer().get(1).getWeek());
    }
}
