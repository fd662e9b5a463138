/*
 * Tests the sedentary reminder screen. Turning the reminder on with a 60-minute interval sends a
 * frame to the band, then the settings to the server, then stores them. A later save with the
 * switch off keeps the stored interval. A cancelled interval dialog leaves the default interval in
 * place. The end time must be after the begin time, and the window must be long enough, before a
 * save is tried. Without a band, a valid save stops at the connect prompt. onServer reads the
 * sedentary section back from the server's settings.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.example.covepreferences.UserDataManager;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.ui.activities.ActivitySedentaryReminder;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.userappsetting.GetAllUserAppSettingsRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SedentaryReminderTest extends SettingsTestBase {

    private GetAllUserAppSettingsRes.SedentaryAlertBean onServer() throws Exception {
        Result<GetAllUserAppSettingsRes> settings = new Result<>();
        CoveUserAppSettings.getAllUserAppSettings(settings);
        return ok(settings).getSedentaryAlert();
    }

    @Test
    public void reminderGoesToTheBandThenTheServerThenIsStored() throws Exception {
        pairBand();
        final Activity activity = Robolectric.buildActivity(ActivitySedentaryReminder.class).setup().get();
        ((Switch) activity.findViewById(R.id.switch_reminder)).setChecked(true);
        activity.findViewById(R.id.remind_in).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group)).check(R.id.mins_60);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        activity.findViewById(R.id.save_sedentary_reminder_button).performClick();
        idleUntil(activity::isFinishing);
        // Only the leading nine bytes of what the band received are compared.
        assertArrayEquals(new byte[]{0x25, 0x09, 0x00, 0x18, 0x00, 0x7f, 60, 50, 0}, Arrays.copyOf(band.sedentary, 9));
        assertTrue(onServer().isActive());
        // The begin and end times were never changed, so these are the screen's defaults; the
        // 60-minute interval is sent as "01:00:00".
        assertEquals("09:00:00", onServer().getStartTime());
        assertEquals("18:00:00", onServer().getEndTime());
        assertEquals("01:00:00", onServer().getInterval());
        assertEquals(60, UserDataManager.getInstance(app).getSedentaryReminderData().getRemind_in());

        // saved again as stored: the server keeps the stored interval too
        band.sedentary = null;
        // A fresh activity loads the stored reminder, so the 60-minute interval comes from storage
        // rather than from a dialog.
        final Activity again = Robolectric.buildActivity(ActivitySedentaryReminder.class).setup().get();
        ((Switch) again.findViewById(R.id.switch_reminder)).setChecked(false);
        again.findViewById(R.id.save_sedentary_reminder_button).performClick();
        idleUntil(again::isFinishing);
        // Only byte 5 differs from the first save's frame, while byte 6 still carries the stored
        // 60.
        assertEquals(0, band.sedentary[5]);
        assertEquals(60, band.sedentary[6]);
        assertFalse(onServer().isActive());
        assertEquals("01:00:00", onServer().getInterval());
    }

    @Test
    public void aCancelledIntervalIsNotSent() throws Exception {
        pairBand();
        final Activity activity = Robolectric.buildActivity(ActivitySedentaryReminder.class).setup().get();
        ((Switch) activity.findViewById(R.id.switch_reminder)).setChecked(true);
        activity.findViewById(R.id.remind_in).performClick();
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group)).check(R.id.mins_60);
        // Cancel drops the 60-minute pick, so the default of 15 minutes reaches the band and the
        // server as "00:15:00".
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_popup).performClick();
        activity.findViewById(R.id.save_sedentary_reminder_button).performClick();
        idleUntil(activity::isFinishing);
        assertEquals(15, band.sedentary[6]);
        assertEquals("00:15:00", onServer().getInterval());
    }

    @Test
    public void endAfterBeginWindowAtLeastTheIntervalAndABand() throws Exception {
        Activity activity = Robolectric.buildActivity(ActivitySedentaryReminder.class).setup().get();
        ((Switch) activity.findViewById(R.id.switch_reminder)).setChecked(true);
        activity.findViewById(R.id.end_time).performClick();
        // Hour 8 falls before the default begin hour of 9, so OK is refused with a toast and the
        // dialog stays open.
        pick(R.id.hour_picker, 8).findViewById(R.id.ok_popup).performClick();
        assertEquals("End time must be greater than beginning time", ShadowToast.getTextOfLatestToast());
        pick(R.id.hour_picker, 9);
        // Hour 9 with minutes index 2 is accepted, and the dialog closes.
        pick(R.id.minutes_picker, 2).findViewById(R.id.ok_popup).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.save_sedentary_reminder_button).performClick();
        // The end time is now after the begin time, but the window is still shorter than the
        // reminder interval, so save is refused.
        assertEquals(activity.getString(R.string.invaild_sedentary_settings), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.end_time).performClick();
        pick(R.id.minutes_picker, 3).findViewById(R.id.ok_popup).performClick();
        activity.findViewById(R.id.save_sedentary_reminder_button).performClick();
        // With a valid window but no band paired, the save stops at the connect prompt and nothing
        // is stored.
        assertEquals(activity.getString(R.string.please_connect_the_device), ShadowToast.getTextOfLatestToast());
        assertNull(UserDataManager.getInstance(app).getSedentaryReminderData());
    }
}
