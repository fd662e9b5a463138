/*
 * Tests push handling: storing a refreshed token in SessionManager, CoreFirebaseMessagingService
 * turning a type and a JSON payload into a notification, and NotificationActivity forwarding a
 * tapped notification to its target. A push is delivered by starting the service with "type" and
 * "payload" extras. posted lists active notifications by id. tap sends one notification's content
 * intent and runs the NotificationActivity it starts to get the final target. Unlike the other
 * tests, this one uses no base class and works on the Robolectric application context directly.
 */
package com.renvaria.android.fhscore.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.example.covepreferences.SessionManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard;
import com.renvaria.android.fhscore.firebase.enums.CoreFCMMessageTypes;
import com.renvaria.leaderboard.R;
import com.renvaria.leaderboard.views.activities.ActivityBadgeNotification;
import com.renvaria.leaderboard.views.fragment.MultipleBadgeNotificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void refreshedTokenIsStoredForTheServer() throws Exception {
        // Clears SessionManager's static instance through reflection, so getInstance builds a new
        // one here instead of reusing one left by an earlier test in the same process.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        // startCommand with flags 0 and start id 1 runs the service as if the system had started
        // it.
        Robolectric.buildService(CoreFirebaseInstanceIdService.class).create().startCommand(0, 1);

        assertEquals(FirebaseInstanceId.getInstance().getToken(), SessionManager.getInstance(context).getRegistrationToken());
    }

    @Test
    public void tappedNotificationOpensItsTarget() {
        // The target carries SINGLE_TOP and tab_pos 2, so the test can see which parts
        // NotificationActivity keeps and which it replaces.
        Intent target = new Intent().setClassName(context, "com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard")
                .setAction("fitness_buddies_core").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("tab_pos", 2);
        Activity activity = Robolectric.buildActivity(NotificationActivity.class, new Intent(context, NotificationActivity.class)
                .putExtra("notification_title", "Buddies").putExtra("navigation_intent", target)).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getComponent(), started.getComponent());
        assertEquals("fitness_buddies_core", started.getAction());
        assertEquals(2, started.getIntExtra("tab_pos", 0));
        // Exact equality means SINGLE_TOP is dropped and only CLEAR_TOP remains, not merely that
        // CLEAR_TOP was added.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        // NotificationActivity finishes itself after forwarding, so it stays out of the back
        // stack.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachKindOfMessageLeadsToItsScreen() {
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        for (CoreFCMMessageTypes type : CoreFCMMessageTypes.values()) {
            // Cheer messages take their title from senderUserName; the others use title, which
            // carries the type name so every notification's title differs.
            String payload = type == CoreFCMMessageTypes.FITNESSBUDDY_CHEER_MESSAGE
                    ? "{\"senderUserName\":\"Ann\",\"message\":\"Go!\"}" : "{\"title\":\"T " + type + "\",\"message\":\"Go!\"}";
            push(type, payload);
            List<Notification> posted = posted();
            Notification notification = posted.get(posted.size() - 1);
            assertEquals(type == CoreFCMMessageTypes.FITNESSBUDDY_CHEER_MESSAGE ? "Ann" : "T " + type,
                    notification.extras.getString(Notification.EXTRA_TITLE));
            // getSavedIntent gives the intent wrapped in the PendingIntent, so
            // NotificationActivity can be built from it without sending anything.
            Activity trampoline = Robolectric.buildActivity(NotificationActivity.class,
                    shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
            // Only the LEADERBOARD_ types open the badge screen; all the others open the
            // dashboard.
            assertEquals(type.name().startsWith("LEADERBOARD_") ? ActivityBadgeNotification.class.getName() : ActivityDashboard.class.getName(),
                    shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());
        }
        // One active notification per type means no push replaced an earlier one.
        assertEquals(CoreFCMMessageTypes.values().length, shadowOf(notifications).size());
    }

    @Test
    public void aKindThisVersionDoesNotKnowIsShownAsAPlainNotification() {
        // A type name missing from CoreFCMMessageTypes still yields a notification titled from the
        // payload.
        Robolectric.buildService(CoreFirebaseMessagingService.class, new Intent(context, CoreFirebaseMessagingService.class)
                .putExtra("type", "NEWER_KIND_MESSAGE").putExtra("payload", "{\"title\":\"News\",\"message\":\"Hi\"}")).create().startCommand(0, 1);
        assertEquals("News", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /** The notifications shown, in the order they were posted (their ids count up). */
    private List<Notification> posted() {
        // Sorted by id because the order of getActiveNotifications is not relied on.
        return Arrays.stream(context.getSystemService(NotificationManager.class).getActiveNotifications())
                .sorted(Comparator.comparingInt(StatusBarNotification::getId)).map(StatusBarNotification::getNotification).collect(Collectors.toList());
    }

    /** Delivers a push as the system does. */
    private void push(CoreFCMMessageTypes type, String payload) {
        Robolectric.buildService(CoreFirebaseMessagingService.class, new Intent(context, CoreFirebaseMessagingService.class)
                .putExtra("type", type.name()).putExtra("payload", payload)).create().startCommand(0, 1);
    }

    /** Taps the index-th notification posted: the intent that its NotificationActivity starts. */
    private Intent tap(int index) throws Exception {
        // Sending an activity PendingIntent starts that intent on the application. The test builds
        // NotificationActivity from it and returns the intent that activity starts in turn.
        posted().get(index).contentIntent.send();
        Activity trampoline = Robolectric.buildActivity(NotificationActivity.class, shadowOf((Application) context).getNextStartedActivity()).setup().get();
        return shadowOf(trampoline).getNextStartedActivity();
    }

    /** The badge screen that tapping the index-th notification opens. */
    private Activity badgeScreen(int index) throws Exception {
        Intent target = tap(index);
        assertEquals(ActivityBadgeNotification.class.getName(), target.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityBadgeNotification.class, target).setup().get();
    }

    @Test
    public void badgePushShowsItsBadgeAndLeadsToMyBadges() throws Exception {
        // One badge object. It is used alone here, and duplicated under another name into an array
        // below.
        String badge = "{\"title\":\"Level 2!\",\"badgeName\":\"Early bird\",\"levelImageUrl\":\"file:///level2.png\",\"message\":\"Up before 6\",\"levelDescription\":\"5 early days\"}";
        push(CoreFCMMessageTypes.LEADERBOARD_BADGE_OBTAINED_MESSAGE, badge);
        Activity screen = badgeScreen(0);
        assertEquals("Level 2!", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Early bird", ((TextView) screen.findViewById(R.id.badgeName)).getText().toString());
        assertEquals("5 early days", ((TextView) screen.findViewById(R.id.description)).getText().toString());
        screen.findViewById(R.id.myBadges).performClick();
        Intent myBadges = shadowOf(screen).getNextStartedActivity();
        // The My Badges button uses an intent that resolves to the dashboard, and the badge screen
        // finishes itself.
        assertEquals(ActivityDashboard.class.getName(), context.getPackageManager().resolveActivity(myBadges, 0).activityInfo.name);
        assertTrue(screen.isFinishing());

        // An array payload opens the badge screen with MultipleBadgeNotificationFragment in place
        // of the single-badge layout, so badgeName is not found.
        push(CoreFCMMessageTypes.LEADERBOARD_NEW_BADGE_MESSAGE, "[" + badge + "," + badge.replace("Early bird", "Night owl") + "]");
        Activity many = badgeScreen(1);
        assertTrue(((FragmentActivity) many).getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MultipleBadgeNotificationFragment);
        assertEquals(null, many.findViewById(R.id.badgeName));
    }

    @Test
    public void eachNotificationKeepsItsOwnTarget() throws Exception {
        for (CoreFCMMessageTypes type : new CoreFCMMessageTypes[]{CoreFCMMessageTypes.FITNESSBUDDY_ACCEPT_REJECT_REQUEST_MESSAGE,
                CoreFCMMessageTypes.FITNESSBUDDY_CHEER_MESSAGE, CoreFCMMessageTypes.GENERIC_MESSAGE}) {
            // Three notifications are posted one after another, with ids in posting order. Tapping
            // each must still give its own action and extras, which would fail if their pending
            // intents were treated as one and overwritten.
            push(type, "{\"title\":\"T\",\"senderUserName\":\"Ann\",\"message\":\"Go!\"}");
        }
        // The accept/reject request leads to the buddies tab at position 2, the cheer to messages,
        // and the generic message to the home screen.
        Intent buddies = tap(0);
        assertEquals("fitness_buddies_core", buddies.getAction());
        assertEquals(2, buddies.getIntExtra("tab_pos", 0));
        assertEquals("fitness_messages_core", tap(1).getAction());
        assertEquals("HomeScreen", tap(2).getAction());
    }
}
