/*
 * Checks the feedback form's checks in order: subject, then content length, then email, with
 * nothing posted to the server while any check fails. Once all pass, the post for the user holds
 * the chosen subject and email, the content field is cleared and a sent toast shows.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityFeedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends SettingsTestBase {

    @Test
    public void feedbackIsCheckedThenPostedUnderTheChosenSubject() throws Exception {
        final ActivityFeedback activity = Robolectric.buildActivity(ActivityFeedback.class).setup().get();
        final Spinner subjects = activity.findViewById(R.id.spinner_subject);
        // The subject adapter is set asynchronously and has five entries, the placeholder being at
        // index 0.
        idleUntil(() -> subjects.getAdapter() != null);
        assertEquals(5, subjects.getAdapter().getCount());
        EditText content = activity.findViewById(R.id.feedback_content);
        EditText email = activity.findViewById(R.id.feedback_email);

        // the placeholder subject is no choice
        content.setText("The band vibrates twice.");
        email.setText("uma@example.com");
        activity.findViewById(R.id.btn_feedback).performClick();
        // With only the placeholder selected, the toast asks for a subject even though content and
        // email are valid.
        assertEquals(activity.getString(R.string.select_subject), ShadowToast.getTextOfLatestToast());

        subjects.setSelection(1);
        idleUntil(() -> true);
        // Short content fails the minimum-length check before the email is looked at.
        content.setText(" ab ");
        activity.findViewById(R.id.btn_feedback).performClick();
        assertEquals(activity.getString(R.string.min_feedback_content), ShadowToast.getTextOfLatestToast());
        content.setText("The band vibrates twice.");
        // An address with no dot after the @ is refused.
        email.setText("uma@example");
        activity.findViewById(R.id.btn_feedback).performClick();
        assertEquals(activity.getString(R.string.please_enter_valid_email), ShadowToast.getTextOfLatestToast());
        // None of the three refusals has posted anything for this user.
        assertTrue(server.getFeedback(userId).isEmpty());

        email.setText("uma@example.com");
        activity.findViewById(R.id.btn_feedback).performClick();
        idleUntil(() -> !server.getFeedback(userId).isEmpty());
        JsonObject sent = server.getFeedback(userId).get(0);
        // Subject index 1 is sent as BAND.
        assertEquals("BAND", sent.get("subject").getAsString());
        assertEquals("uma@example.com", sent.get("emailId").getAsString());
        // The field is cleared once the post has finished, so the sent toast is checked only after
        // that.
        idleUntil(() -> content.getText().length() == 0);
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }
}
