package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.widget.NumberPicker;

import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.DisplayModeData;
import com.example.covepreferences.data.FitnessGoal;
import com.example.covepreferences.data.GoalSettingsData;
import com.example.covepreferences.data.NotificationSettings;
import com.example.covepreferences.data.ProfileData;
import com.example.covepreferences.data.SedentaryReminderData;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.jalribex.cuptime.blesdk.BraceletBleOperation;
import com.renvaria.coveaccess.CoveServerTestBase;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.band.StandInBand;

/**
 * The stand-in Cove server with a signed-up user, stored settings as after a fresh start, and the
 * band SDK's shared operation as the dashboard creates it; pairBand() adds a connected stand-in band.
 */
public abstract class SettingsTestBase extends CoveServerTestBase {

    protected static final String MAC = "C4:7C:8D:6A:17:51";
    protected int userId;
    protected StandInBand band;

    @Before
    public void signUpAnew() throws Exception {
        for (Class<?> c : new Class<?>[]{SessionManager.class, UserDataManager.class, ProfileData.class,
                NotificationSettings.class, DisplayModeData.class, SedentaryReminderData.class,
                GoalSettingsData.class, FitnessGoal.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        userId = signUp("+15550200", "Uma");
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        BluetoothAPIManager.bleOperation = new BraceletBleOperation(app);
    }

    /** A band paired and connected as the pairing screens leave it. */
    protected StandInBand pairBand() throws Exception {
        band = new StandInBand(app, "HR1638", MAC);
        BluetoothAPIManager.bleOperation.connect(MAC, null, null, null, null);
        idleUntil(BluetoothAPIManager.bleOperation::isConnected);
        SessionManager.getInstance(app).saveConnectedDeviceMAcAddress(MAC);
        return band;
    }

    /** Runs the main looper, where the server's answers and the band's callbacks arrive, until done. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        assertTrue("not done in time", done.call());
    }

    /** Turns a picker of the dialog on show to the value, as a swipe does. */
    protected static Dialog pick(int pickerId, int value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(pickerId);
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
        return dialog;
    }
}
