/*
 * Checks which screen the splash screen opens for each combination of stored onboarding, login and
 * pairing flags. landing stores the flags, starts SplashActivity and asserts that it starts
 * TimeLineService. It then bounds the delay between 3.9 s and 4 s of simulated time before reading
 * the started activity.
 */
package com.renvaria.android.fhscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.covepreferences.HelpManager;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.data.ProfileData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: after its delay the splash screen opens the screen that fits the stored session. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Runs both before and after each test, so no test's stored flags carry into the next.
     */
    @Before
    @After
    public void freshSingletons() throws Exception {
        AppTestBase.rebuildSingletons();
    }

    static String landing(boolean onboarded, boolean loggedIn, boolean paired) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        SessionManager session = SessionManager.getInstance(app);
        if (onboarded) HelpManager.getInstance(app).onboardingPage();
        // A default profile is enough, since only the login flag matters here.
        if (loggedIn) session.createLoginSession(ProfileData.getInstance());
        if (paired) session.createDevicePairedSession();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        // The service is started during setup, before any delay.
        assertEquals("com.renvaria.fastlane.service.TimeLineService", shadowOf(app).getNextStartedService().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        // Nothing is started at 3.9 s and the next screen is by 4.0 s; together these bound the
        // delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The short class name is relative to the app package. The action, when set, is appended
        // after a space, for example HomeScreen for the dashboard.
        return next.getComponent().getShortClassName() + (next.getAction() == null ? "" : " " + next.getAction());
    }

    @Test
    public void firstLaunchGoesToOnboarding() {
        assertEquals(".onboarding.ui.activities.ActivityOnboarding", landing(false, false, false));
    }

    @Test
    public void loggedInWithoutABandGoesToTheBandScan() {
        assertEquals(".bluetooth.ui.activities.ActivityBluetoonScan", landing(true, true, false));
    }

    @Test
    public void loggedInAndPairedGoesToTheDashboard() {
        assertEquals(".dashboard.ui.activities.ActivityDashboard HomeScreen", landing(true, true, true));
    }

    @Test
    public void loggedOutGoesToPhoneValidation() {
        // Onboarded but not logged in leads to phone validation, not to onboarding.
        assertEquals(".phonevalidation.ui.activities.ActivityPhoneValidation", landing(true, false, false));
    }
}
