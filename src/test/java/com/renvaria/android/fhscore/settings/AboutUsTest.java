/*
 * Opens the about screen and checks the version label and where each row leads. The website row
 * must start a VIEW intent with the maker's address, five document rows must start the in-app web
 * viewer with their page in the web_url_link extra, and the feedback row must start the feedback
 * screen. No base class is used, so no band or user is set up.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityAboutUs;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityFeedback;
import com.renvaria.android.fhscore.websupport.ActivityInAppWebViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void versionWebsitePagesAndFeedback() {
        Activity activity = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
        assertEquals("Version 1.1.2", ((TextView) activity.findViewById(R.id.version_value)).getText().toString());
        activity.findViewById(R.id.website_layout).performClick();
        // Reading the next started activity removes it from the queue, so each click is matched
        // with the intent it started.
        Intent website = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://www.maker.example", website.getDataString());

        // rows and pages are parallel arrays of equal length: the same index pairs a row with the
        // URL it must pass.
        int[] rows = {R.id.agreement_layout, R.id.privacy_policy_layout, R.id.user_manual_layout, R.id.faq_layout, R.id.customer_support_layout};
        String[] pages = {"https://docs.vendor.example/app/eula.html", "https://docs.vendor.example/app/privacy-policy.html",
                "http://static.vendor.example/core/user-manual-v1.html", "http://static.vendor.example/core/faq-v1.html",
                "http://static.vendor.example/core/support.html"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivityInAppWebViewer.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i], page.getStringExtra("web_url_link"));
        }
        activity.findViewById(R.id.feedback_layout).performClick();
        // The feedback row opens a screen directly, with no web viewer in between.
        assertEquals(ActivityFeedback.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
