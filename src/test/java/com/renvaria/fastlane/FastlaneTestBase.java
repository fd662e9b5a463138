package com.renvaria.fastlane;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.core.executor.ArchTaskExecutor;
import android.os.Looper;

import com.example.covepreferences.SessionManager;
import com.example.covepreferences.data.ProfileData;
import com.renvaria.coveaccess.CoveServerTestBase;
import com.renvaria.covedb.CoveAppDatabase;
import com.renvaria.covedb.RoomTestSupport;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.utils.CoveEventBusManager;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * The timeline and badge screens against the stand-in server: a signed-up user, fresh singletons
 * (database, repositories, session, bus) for each test, and a wait that runs the main looper and the
 * background tasks until a condition holds.
 */
public abstract class FastlaneTestBase extends CoveServerTestBase {

    @Before
    public void freshSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{CoveAppDatabase.class, TimeLineRepository.class, SessionManager.class,
                CoveEventBusManager.class, ProfileData.class}) {
            for (String name : new String[]{"instance", "sInstance"}) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    f.set(null, null);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        // Room's LiveData answers on the main looper, as in the app.
        ArchTaskExecutor.getInstance().setDelegate(null);
        // The database is opened here once, before screens and services reach it from several threads.
        TimeLineRepository.getInstance(app).getLastCheckIn();
        signUp("+15550900", "Asha");
        ProfileData profile = new ProfileData();
        profile.setName("Asha");
        SessionManager.getInstance(app).createLoginSession(profile);
    }

    /** Runs the main looper and lets background tasks finish until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            RoomTestSupport.awaitAsyncTasks();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    public static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RoomTestSupport.awaitAsyncTasks();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
