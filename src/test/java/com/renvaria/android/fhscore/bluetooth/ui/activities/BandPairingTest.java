package com.renvaria.android.fhscore.bluetooth.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.covepreferences.UserDataManager;
import com.renvaria.android.fhscore.AppTestBase;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.userappsetting.SaveAlarmSettingReq;
import com.renvaria.coveaccess.userappsetting.SaveAlarmSettingRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Band pairing as the splash screen opens it for a logged-in user with no band. */
@RunWith(RobolectricTestRunner.class)
public class BandPairingTest extends AppTestBase {

    ActivityController<ActivityBluetoonScan> scanScreen() {
        // Location permission and an enabled GPS provider are set before setup, so the screen
        // finds them when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return Robolectric.buildActivity(ActivityBluetoonScan.class, new Intent(app, ActivityBluetoonScan.class)).setup();
    }

    @Test
    public void aScannedBandIsPairedRegisteredAndTheSettingsFetched() throws Exception {
        loggedIn("+15550101");
        // Stored on the server before pairing, so the pairing has an alarm to fetch.
        SaveAlarmSettingReq.AlarmListBean alarm = new SaveAlarmSettingReq.AlarmListBean();
        alarm.setActive(true);
        alarm.setAlarmId("1");
        alarm.setWeek("-MTWTF-");
        alarm.setTime("07:30");
        alarm.setLabel("Run");
        SaveAlarmSettingReq alarms = new SaveAlarmSettingReq();
        alarms.setAlarmListBeans(Arrays.asList(alarm));
        Result<SaveAlarmSettingRes> saved = new Result<>();
        CoveUserAppSettings.saveAlarmSettings(alarms, saved);
        // The server save must succeed before the screen starts.
        ok(saved);

        ActivityBluetoonScan activity = scanScreen().get();
        band.advertise();
        // 160 steps, 16 s of simulated time, with a condition that never holds.
        runUntil(() -> false, 160);
        ListView list = activity.findViewById(R.id.bluetooth_list);
        // Rows read as name, then MAC.
        assertEquals("HR1751 " + MAC, list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        // Waits until the fetched alarms are stored locally.
        runUntil(() -> UserDataManager.getInstance(app).getVibrationAlarmData() != null);

        // A non-null clock shows that pairing set the band's time.
        assertTrue(band.clock != null);
        assertTrue(server.getDevices(session.getUserDetails().getUserId()).containsKey(MAC));
        assertEquals(app.getString(R.string.band_paired_successfully), ((TextView) activity.findViewById(R.id.pairing_screen_text)).getText().toString());
        // The server week -MTWTF- becomes Mon through Fri, each followed by a space.
        assertEquals("Mon Tue Wed Thu Fri ", UserDataManager.getInstance(app).getVibrationAlarmData().get(0).getEventDays());
        ((Button) activity.findViewById(R.id.bluetooth_pairing_next)).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeScreen", next.getAction());
        // The paired flag and the band's MAC are in the session once Next has been pressed.
        assertTrue(session.isDevicePaired());
        assertEquals(MAC, session.getConnectedDeviceMacAddress());
    }

    @Test
    public void aBandOutOfReachOffersTryAgainThenTheTroubleshootPage() throws Exception {
        loggedIn("+15550105");
        ActivityBluetoonScan activity = scanScreen().get();
        // The band still advertises but can't be connected to.
        band.leave();
        for (int attempt = 1; attempt <= 3; attempt++) {
            band.advertise();
            runUntil(() -> false, 160);
            shadowOf((ListView) activity.findViewById(R.id.bluetooth_list)).performItemClick(0);
            // Waits until the pairing result view exists.
            runUntil(() -> activity.findViewById(R.id.pairing_screen_text) != null);
            TextView status = activity.findViewById(R.id.pairing_screen_text);
            assertEquals(app.getString(R.string.retry), status.getText().toString());
            Button tryAgain = activity.findViewById(R.id.bluetooth_pairing_next);
            assertEquals(app.getString(R.string.try_again), tryAgain.getText().toString());
            // The snackbar is expected on the third failure only.
            assertEquals(attempt == 3, activity.findViewById(android.support.design.R.id.snackbar_action) != null);
            // Try Again is pressed after the first two failures; the third leaves the snackbar for
            // the step below.
            if (attempt < 3) tryAgain.performClick();
            // One 100 ms step lets the click's work run before the next scan.
            runUntil(() -> false, 1);
        }
        // The snackbar action opens the troubleshoot page in the in-app web viewer, started
        // through the application.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent troubleshoot = shadowOf(app).getNextStartedActivity();
        assertEquals("com.renvaria.android.fhscore.websupport.ActivityInAppWebViewer", troubleshoot.getComponent().getClassName());
        assertEquals("http://static.support.example/troubleshoot-v1.html", troubleshoot.getStringExtra("web_url_link"));
        // The failed attempts leave the session unpaired.
        assertFalse(session.isDevicePaired());
    }

    @Test
    public void leavingDuringTheThirdEmptyScanDoesNotCrash() throws Exception {
        loggedIn("+15550106");
        ActivityController<ActivityBluetoonScan> screen = scanScreen();
        // Two full empty scans, each followed by a click that starts the next, so the third is
        // running when the screen is torn down.
        for (int scan = 1; scan < 3; scan++) {
            runUntil(() -> false, 160);
            screen.get().findViewById(R.id.bluetooth_device_list).performClick();
        }
        // The screen is destroyed mid-scan and the looper then runs on, so any pending scan
        // callback fires. With no assertions, the test fails only if something throws.
        screen.pause().stop().destroy();
        runUntil(() -> false, 160);
    }
}
