/*
 * Tests the notification settings screen. With listener access and an installed launcher app, the
 * app switch lists that app, and ticking it is stored. Saving stores the switches and sends them
 * to the server. The SMS switch stays off until its permission result is granted. Without listener
 * access, the app switch stays off and opens the system listener settings. install registers a
 * package with a launcher activity so the screen finds it among installed apps.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;

import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.AppNotificationData;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityNotifications;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.userappsetting.GetAllUserAppSettingsRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends SettingsTestBase {

    private void install(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The package manager gets a main activity plus a MAIN/LAUNCHER filter, so the package
        // appears as a launchable installed app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void switchesAndTickedAppsAreStoredAndSentToTheServer() throws Exception {
        install("com.whatsapp");
        // Naming this app's listener service here gives it notification listener access; without
        // it, the app switch behaves as in the last test.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/.settings.services.CoreNotificationListenerService");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityNotifications activity = Robolectric.buildActivity(ActivityNotifications.class).setup().get();
        RecyclerView apps = activity.findViewById(R.id.app_list_recyclerview);

        // only the installed app of the list shows, once app notifications are on
        ((Switch) activity.findViewById(R.id.switch_app_notification)).setChecked(true);
        assertEquals(View.VISIBLE, apps.getVisibility());
        // Measure and layout make the RecyclerView bind its rows, so getChildAt returns a row.
        apps.measure(0, 0);
        apps.layout(0, 0, 480, 800);
        // Only the one package installed above is listed out of the known apps.
        assertEquals(1, apps.getAdapter().getItemCount());
        ((CheckBox) apps.getChildAt(0).findViewById(R.id.app_checkbox)).setChecked(true);
        // The stored list holds all five known apps, installed or not, and the ticked package sits
        // at index 2.
        AppNotificationData whatsapp = UserDataManager.getInstance(app).getAppNotificationsData().get(2);
        assertEquals("com.whatsapp", whatsapp.getPackageName());
        assertTrue(whatsapp.getChecked());
        assertEquals(5, UserDataManager.getInstance(app).getAppNotificationsData().size());

        ((Switch) activity.findViewById(R.id.switch_call_notification)).setChecked(true);
        activity.findViewById(R.id.save_notification_settings_button).performClick();
        // The screen finishes once the save has gone through, so finishing marks the end of the
        // save.
        idleUntil(activity::isFinishing);
        assertTrue(UserDataManager.getInstance(app).getNotificationsData().isApp_notifications());
        assertTrue(UserDataManager.getInstance(app).getNotificationsData().isCall_notifications());
        Result<GetAllUserAppSettingsRes> settings = new Result<>();
        CoveUserAppSettings.getAllUserAppSettings(settings);
        assertTrue(ok(settings).getNotification().getCall().isActive());
        // The SMS switch was never turned on, so it goes to the server inactive.
        assertFalse(ok(settings).getNotification().getSms().isActive());
    }

    @Test
    public void smsSwitchWaitsForThePermissionAndStaysOffWhenDenied() throws Exception {
        ActivityNotifications activity = Robolectric.buildActivity(ActivityNotifications.class).setup().get();
        Switch sms = activity.findViewById(R.id.switch_sms_notification);
        sms.setChecked(true);
        // The switch flips back at once while the permission request is pending.
        assertFalse(sms.isChecked());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // 212 is the request code the screen uses for this permission.
        assertEquals(212, asked.requestCode);

        activity.onRequestPermissionsResult(212, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(sms.isChecked());
        // The permission is granted in the app too, because the result below is delivered by hand
        // rather than by a real prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        activity.onRequestPermissionsResult(212, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(sms.isChecked());
    }

    @Test
    public void appSwitchWithoutListenerAccessOpensTheSystemSettings() {
        ActivityNotifications activity = Robolectric.buildActivity(ActivityNotifications.class).setup().get();
        Switch appSwitch = activity.findViewById(R.id.switch_app_notification);
        appSwitch.setChecked(true);
        // With no listener access the switch is reverted, and the app list stays hidden.
        assertFalse(appSwitch.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.app_list_recyclerview).getVisibility());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
