package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.DisplayModeData;
import com.example.covepreferences.data.FitnessGoal;
import com.example.covepreferences.data.GoalSettingsData;
import com.example.covepreferences.data.NotificationSettings;
import com.example.covepreferences.data.ProfileData;
import com.example.covepreferences.data.SedentaryReminderData;
import com.renvaria.coveaccess.CoveServerTestBase;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The stand-in Cove server with a signed-up user, and stored settings as after a fresh start. */
public abstract class SettingsTestBase extends CoveServerTestBase {

    protected int userId;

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
    }

    /** Runs the main looper, where the server's answers and the band's callbacks arrive, until done. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("not done in time", done.call());
    }
}
