/*
 * Opens the dashboard's More tab for a logged-in user with a paired device, checks the user name
 * it shows and that each settings row starts the expected screen. The opened helper clicks one row
 * and reports the started activity's short class name, followed by its web_url_link extra when
 * there is one.
 */
package com.renvaria.android.fhscore.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renvaria.android.fhscore.AppTestBase;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** More: the user's name and the rows that open the settings screens. */
@RunWith(RobolectricTestRunner.class)
public class FragmentSettingsMenuTest extends AppTestBase {

    /**
     * The short class name is relative to the app package, so it starts with a dot; the URL is
     * appended after a space only when the intent carries it.
     */
    String opened(ActivityDashboard dashboard, int id) {
        dashboard.findViewById(id).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        String url = next.getStringExtra("web_url_link");
        return next.getComponent().getShortClassName() + (url == null ? "" : " " + url);
    }

    @Test
    public void moreShowsTheUserAndOpensTheSettings() throws Exception {
        loggedIn("+15550104");
        session.saveConnectedDeviceMAcAddress(MAC);
        session.createDevicePairedSession();
        ActivityDashboard dashboard = Robolectric.buildActivity(ActivityDashboard.class,
                new Intent(app, ActivityDashboard.class).setAction("HomeScreen")).setup().get();
        // Switching to the More tab is posted work, so the looper is idled before the rows are
        // clicked.
        dashboard.findViewById(R.id.navigation_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears whatever the dashboard started while opening, so each opened call reads only the
        // activity its own click started.
        shadowOf(app).clearNextStartedActivities();

        assertEquals("Ana", ((TextView) dashboard.findViewById(R.id.username)).getText().toString());
        assertEquals(".settings.ui.activities.ActivityGoalSettings", opened(dashboard, R.id.goal_settings_layout));
        assertEquals(".settings.ui.activities.ActivityBandSettings", opened(dashboard, R.id.band_settings_layout));
        assertEquals(".settings.ui.activities.ActivityAboutUs", opened(dashboard, R.id.about_us_layout));
        assertEquals(".settings.ui.activities.ActivityMyAccount", opened(dashboard, R.id.my_account_layout));
        // The troubleshoot row opens the in-app web viewer with its page URL as the web_url_link
        // extra.
        assertEquals(".websupport.ActivityInAppWebViewer http://static.vendor.example/app/troubleshoot-v1.html", opened(dashboard, R.id.troubleshoot_layout));
        assertEquals(".googlefit.GoogleFitConnectActivity", opened(dashboard, R.id.google_fit_layout));
    }
}
