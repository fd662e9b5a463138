package com.renvaria.android.fhscore.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.example.covepreferences.SessionManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard;
import com.renvaria.android.fhscore.firebase.enums.CoreFCMMessageTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void refreshedTokenIsStoredForTheServer() throws Exception {
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        Robolectric.buildService(CoreFirebaseInstanceIdService.class).create().startCommand(0, 1);

        assertEquals(FirebaseInstanceId.getInstance().getToken(), SessionManager.getInstance(context).getRegistrationToken());
    }

    @Test
    public void tappedNotificationOpensItsTarget() {
        Intent target = new Intent().setClassName(context, "com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard")
                .setAction("fitness_buddies_core").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("tab_pos", 2);
        Activity activity = Robolectric.buildActivity(NotificationActivity.class, new Intent(context, NotificationActivity.class)
                .putExtra("notification_title", "Buddies").putExtra("navigation_intent", target)).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getComponent(), started.getComponent());
        assertEquals("fitness_buddies_core", started.getAction());
        assertEquals(2, started.getIntExtra("tab_pos", 0));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachKindOfMessageLeadsToTheDashboard() {
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        for (CoreFCMMessageTypes type : CoreFCMMessageTypes.values()) {
            String payload = type == CoreFCMMessageTypes.FITNESSBUDDY_CHEER_MESSAGE
                    ? "{\"senderUserName\":\"Ann\",\"message\":\"Go!\"}" : "{\"title\":\"T " + type + "\",\"message\":\"Go!\"}";
            Robolectric.buildService(CoreFirebaseMessagingService.class, new Intent(context, CoreFirebaseMessagingService.class)
                    .putExtra("type", type.name()).putExtra("payload", payload)).create().startCommand(0, 1);
            List<Notification> posted = shadowOf(notifications).getAllNotifications();
            Notification notification = posted.get(posted.size() - 1);
            assertEquals(type == CoreFCMMessageTypes.FITNESSBUDDY_CHEER_MESSAGE ? "Ann" : "T " + type,
                    notification.extras.getString(Notification.EXTRA_TITLE));
            Activity trampoline = Robolectric.buildActivity(NotificationActivity.class,
                    shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
            assertEquals(ActivityDashboard.class.getName(),
                    shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(CoreFCMMessageTypes.values().length, shadowOf(notifications).size());
    }
}
