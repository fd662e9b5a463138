package com.renvaria.android.fhscore;

import static org.robolectric.Shadows.shadowOf;

import android.arch.core.executor.ArchTaskExecutor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.example.covepreferences.FitnessSocialManager;
import com.example.covepreferences.HelpManager;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.GoalSettingsData;
import com.example.covepreferences.data.ProfileData;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.renvaria.coveaccess.CoveServerTestBase;
import com.renvaria.covedb.CoveAppDatabase;
import com.renvaria.covedb.deviceinfo.DeviceInfoRepository;
import com.renvaria.covedb.heartrate.HeartRateRepository;
import com.renvaria.covedb.sleep.repository.SleepRepository;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.covedb.virtualrun.activitysession.repository.SessionRepository;
import com.renvaria.covedb.virtualrun.tracklist.TrackListRepository;
import com.renvaria.covedb.walk.repository.WalkRepository;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.band.StandInBand;

/**
 * Test helper for the app's screens: a fresh start (singletons rebuilt), the stand-in Cove server on
 * loopback, Bluetooth on and the stand-in band in range.
 */
public abstract class AppTestBase extends CoveServerTestBase {
    protected static final String MAC = "C4:7C:8D:6A:17:51";
    protected StandInBand band;
    protected SessionManager session;

    @Before
    public void startApp() throws Exception {
        rebuildSingletons();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        band = new StandInBand(app, "HR1751", MAC);
        BluetoothAPIManager.bleOperation = null;
        session = SessionManager.getInstance(app);
    }

    /** As after a restart of the app: the singletons are built again from this test's storage. */
    public static void rebuildSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{SessionManager.class, HelpManager.class, UserDataManager.class, GoalSettingsData.class,
                FitnessSocialManager.class, ProfileData.class, CoveAppDatabase.class, WalkRepository.class,
                SleepRepository.class, DeviceInfoRepository.class, HeartRateRepository.class, TrackListRepository.class,
                SessionRepository.class, TimeLineRepository.class}) {
            Field instance = c.getDeclaredField(c == TimeLineRepository.class ? "sInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Later tests get singletons of their own, not this test's storage. */
    @After
    public void leaveNoSingletons() throws Exception {
        ArchTaskExecutor.getInstance().setDelegate(null);
        rebuildSingletons();
    }

    /** A user signed up on the server and logged in here, past the home help page. */
    protected void loggedIn(String mobile) throws Exception {
        ProfileData profile = ProfileData.getInstance();
        profile.setUserId(signUp(mobile, "Ana"));
        profile.setName("Ana");
        session.createLoginSession(profile);
        // the goals that the profile screens store
        UserDataManager.getInstance(app).saveGoalSettings(GoalSettingsData.getInstance().setSteps(10000).setSleep_hours(8));
        HelpManager.getInstance(app).onboardingPage();
        HelpManager.getInstance(app).homeHelpPage();
    }

    /** Runs the main looper (simulated time) and the app's threads until done holds. */
    protected static void runUntil(Callable<Boolean> done) throws Exception {
        runUntil(done, 600);
    }

    /** As above, for at most steps tenths of a second of the main looper's time. */
    protected static void runUntil(Callable<Boolean> done, int steps) throws Exception {
        for (int i = 0; i < steps && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }
}
