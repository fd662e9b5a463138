/*
 * Robolectric tests that open the steps and sleep share popups with their data passed in as intent
 * extras. Each test idles the main looper and then reads the card's labels. It then taps cells of
 * the share grid and inspects the intents the popup starts. The fixture gives the content resolver
 * two writable media-store image streams and signs in a profile whose name the steps card shows.
 * It also installs one launchable package, which becomes the first cell of the grid.
 */
package com.renvaria.android.fhscore.sleep;

import static com.renvaria.android.fhscore.sleep.SleepScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.covepreferences.SessionManager;
import com.example.covepreferences.data.ProfileData;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivitySharePopup;
import com.renvaria.android.fhscore.fitness.WalkData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** The share cards of the fitness and sleep screens: captured once storage may be written, then shared. */
@RunWith(RobolectricTestRunner.class)
public class ShareCardsTest {
    /**
     * The Robolectric application for the current test, used for resolver, package manager and
     * permission setup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The media store takes the captured cards.
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(1);
        // Streams are registered only for ids 1 and 2, the ids the first two image inserts receive
        // once the insert counter starts at 1.
        for (int id = 1; id <= 2; id++) {
            shadowOf(app.getContentResolver()).registerOutputStream(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)), new ByteArrayOutputStream());
        }
        // The static singleton is cleared through reflection, so the next getInstance builds a
        // fresh manager instead of reusing one left by an earlier test in the same run.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ProfileData profile = new ProfileData();
        profile.setName("Asha");
        // The session's profile name "Asha" is what the steps card is later expected to show as
        // the user name.
        SessionManager.getInstance(app).createLoginSession(profile);
        // One of the listed share apps is installed.
        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // The activity gets a MAIN/LAUNCHER filter so that package-manager queries for launchable
        // activities resolve it.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /**
     * Returns the icon view of the grid cell at an adapter position. It throws a
     * NullPointerException when that position has no laid-out view holder. Position 0 is the
     * installed package and position 1 is the cell that opens a chooser, as the assertions below
     * check.
     */
    private static View cell(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.share_recycler);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.appIcon);
    }

    @Test
    public void grantedStorageCapturesTheStepsCardAndSharesItToAnAppOrThroughMore() {
        // Storage is granted before the popup is built, so the popup never has to ask for it in
        // this test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, ActivitySharePopup.class)
                .putExtra("fitness_data", new WalkData(4000, "200", "3200", "2019-03-05").setType("Day"))
                .putExtra("data_duration", "daily");
        ActivitySharePopup activity = Robolectric.buildActivity(ActivitySharePopup.class, intent).setup().get();
        // Advancing the main-looper clock by 2.1 s runs work the popup posted with a delay before
        // the card is read and the cells are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertEquals(app.getString(R.string.label_message_for_fitness_daily) + " 05 March 2019", text(activity.getWindow().getDecorView(), R.id.share_page_label));
        assertEquals("4000", text(activity.getWindow().getDecorView(), R.id.text_step));
        assertEquals("3.2", text(activity.getWindow().getDecorView(), R.id.text_distance));
        assertEquals("Asha", text(activity.getWindow().getDecorView(), R.id.user_name));

        // Each getNextStartedActivity call removes the intent it returns, so the second tap below
        // is checked on its own.
        cell(activity, 0).performClick();
        Intent toApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toApp.getAction());
        assertEquals("com.whatsapp", toApp.getPackage());

        // The second cell wraps the send intent in a chooser rather than naming a package.
        cell(activity, 1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void withoutStorageTheSleepCardAsksAndSharesOnlyOnceGranted() {
        Intent intent = new Intent(app, ActivitySharePopupSleep.class)
                .putExtra("sleep_data", new SleepData("100", "200", "20", "2019-03").setType("Month"))
                .putExtra("data_duration", "monthly");
        ActivitySharePopupSleep activity = Robolectric.buildActivity(ActivitySharePopupSleep.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("March 2019", text(activity.getWindow().getDecorView(), R.id.share_label_one));
        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.text_light_sleep_hour));
        assertEquals("20", text(activity.getWindow().getDecorView(), R.id.text_light_sleep_minutes));
        // Without the grant, the popup must have asked for write storage by the time setup is
        // done.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Any intent already started is discarded, so the assertNull below sees only what the tap
        // starts.
        shadowOf(activity).getNextStartedActivity();
        // Before storage is granted, the "more" cell starts nothing and only shows the
        // not-captured toast.
        cell(activity, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.screen_not_captured), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered with the request code the popup itself used, so the popup treats
        // it as the answer to its own request.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The clock is advanced again so the work that follows the grant runs before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        cell(activity, 1).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
