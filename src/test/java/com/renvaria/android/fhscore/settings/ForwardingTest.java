/*
 * Checks what the notification listener service sends to the band for app notifications, SMS and
 * call states. Settings and the list of apps are saved first, the service is created and
 * connected, and each event is followed by codes, which advances the looper so every message goes
 * out separately. codes reads one code per two-frame message from everything the band has
 * received, so counts after the first check include earlier messages. Turning the SMS and call
 * switches off must add no messages.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.AppNotificationData;
import com.example.covepreferences.data.NotificationSettings;
import com.renvaria.android.fhscore.settings.services.CoreNotificationListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the phone passes on to the band: calls, SMS and the notifications of ticked apps. */
@RunWith(RobolectricTestRunner.class)
public class ForwardingTest extends SettingsTestBase {

    /**
     * Builds an app entry with its package name and whether it is ticked.
     */
    private static AppNotificationData app(String packageName, boolean ticked) {
        AppNotificationData data = new AppNotificationData();
        data.setPackageName(packageName);
        data.setChecked(ticked);
        return data;
    }

    private static StatusBarNotification posted(String packageName) {
        // The package name is used both as package and op package, with id 1, no tag and an empty
        // notification for the current user.
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0, new Notification(), Process.myUserHandle(), 0L);
    }

    /** The message codes the band received, one per two-frame message, each sent well after the last. */
    private List<Integer> codes() throws Exception {
        // A second of looper time lets delayed sends reach the band before the messages are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Integer> codes = new ArrayList<>();
        for (int i = 0; i < band.messages.size(); i += 2) {
            // The first frame of each pair holds the code at index 1; the cast sign-extends the
            // byte, which is how -1 appears in the expected list.
            codes.add((int) band.messages.get(i)[1]);
        }
        return codes;
    }

    @Test
    public void callsSmsAndTickedAppsReachTheBandWhileTheirSwitchIsOn() throws Exception {
        pairBand();
        NotificationSettings settings = NotificationSettings.getInstance();
        settings.setApp_notifications(true);
        settings.setSms_notifications(true);
        settings.setCall_notifications(true);
        // All three switches are turned on and saved before the service is created.
        UserDataManager.getInstance(app).saveNotificationsSettings(settings);
        // The first app is unticked, so its notification must produce no message.
        UserDataManager.getInstance(app).saveAppNotificationsSettings(Arrays.asList(
                app("com.facebook.katana", false), app("com.whatsapp", true), app("com.tencent.mobileqq", true)));
        CoreNotificationListenerService service = Robolectric.buildService(CoreNotificationListenerService.class).create().get();
        service.onListenerConnected();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The message sent on registering is flushed and then cleared, so only the events below
        // are counted.
        codes(); // the idle state, told on registering
        band.messages.clear();

        service.onNotificationPosted(posted("com.whatsapp"));
        codes();
        // The unticked app and a ticked one are posted back to back; only the ticked one adds a
        // code.
        service.onNotificationPosted(posted("com.facebook.katana"));
        service.onNotificationPosted(posted("com.tencent.mobileqq"));
        codes();
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        codes();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "+15550999");
        codes();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        // Five codes in event order: two ticked apps, the SMS, ringing and off-hook.
        assertEquals(Arrays.asList(4, 6, 2, 0, -1), codes());

        settings.setSms_notifications(false);
        settings.setCall_notifications(false);
        // The same settings object is changed and saved again, so only the app switch stays on.
        UserDataManager.getInstance(app).saveNotificationsSettings(settings);
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        // The messages were not cleared, so a count still at five means the SMS and the idle call
        // added nothing.
        assertEquals(5, codes().size());
    }
}
