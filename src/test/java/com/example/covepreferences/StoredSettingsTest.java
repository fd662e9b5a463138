/*
 * Stores every kind of setting the app's screens save through UserDataManager, HelpManager,
 * SessionManager and FitnessSocialManager. It then clears each singleton and reads the values
 * back, as a restarted app would. buildSingletonsAnew runs before the test and again in its
 * middle, so the second half can only see what reached storage, not objects still held in memory.
 * The first checks pin the empty state that the screens rely on to seed their defaults.
 */
package com.example.covepreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.covepreferences.data.AppNotificationData;
import com.example.covepreferences.data.AppReferalData;
import com.example.covepreferences.data.DisplayModeData;
import com.example.covepreferences.data.FitnessGoal;
import com.example.covepreferences.data.GoalSettingsData;
import com.example.covepreferences.data.NotificationSettings;
import com.example.covepreferences.data.ProfileData;
import com.example.covepreferences.data.SedentaryReminderData;
import com.example.covepreferences.data.VibrationAlarmData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {

    /**
     * Robolectric's application for this test. Its shared preferences keep the saved values across
     * the singleton rebuild in the middle of the test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** As after a restart of the app: every singleton is built again from the stored values. */
    @Before
    public void buildSingletonsAnew() throws Exception {
        // Each class listed must declare a static field named exactly instance, or
        // getDeclaredField throws and setup fails.
        for (Class<?> c : new Class<?>[]{SessionManager.class, UserDataManager.class, HelpManager.class,
                FitnessSocialManager.class, ProfileData.class, NotificationSettings.class, DisplayModeData.class,
                SedentaryReminderData.class, GoalSettingsData.class, FitnessGoal.class}) {
            Field instance = c.getDeclaredField("instance");
            // Lets reflection write the field whatever its access modifier.
            instance.setAccessible(true);
            // The null target works because the field is static. With it nulled, the next
            // getInstance call builds a new object from the stored values.
            instance.set(null, null);
        }
    }

    @Test
    public void whatTheScreensSaveIsReadBackAfterARestart() throws Exception {
        UserDataManager data = UserDataManager.getInstance(context);
        // nothing saved yet: the screens seed their defaults on null
        assertNull(data.getNotificationsData());
        assertNull(data.getAppNotificationsData());
        assertNull(data.getGoalSttingsData());
        assertFalse(HelpManager.getInstance(context).onboardingVisited());

        // The sms flag is never set here, so its stored default is checked as false after the
        // restart.
        NotificationSettings notifications = NotificationSettings.getInstance();
        notifications.setCall_notifications(true);
        notifications.setApp_notifications(true);
        data.saveNotificationsSettings(notifications);
        AppNotificationData app = new AppNotificationData();
        app.setPackageName("com.whatsapp");
        app.setAppName("WhatsApp");
        app.setChecked(true);
        data.saveAppNotificationsSettings(Collections.singletonList(app));
        DisplayModeData.getInstance().setDisplay_mode("LANDSCAPE");
        data.saveDisplayModeSettings(DisplayModeData.getInstance());
        SedentaryReminderData reminder = SedentaryReminderData.getInstance();
        reminder.setAlarm_on_off(true);
        reminder.setRemind_in(45);
        reminder.setBeggining_time_hour(9);
        reminder.setEnd_time_hour(18);
        reminder.setEnd_time_minutes(30);
        data.saveSedentaryReminderSettings(reminder);
        VibrationAlarmData medicine = VibrationAlarmData.getInstance();
        medicine.setEvent_name("Medicine");
        medicine.setEvent_time_hour(8);
        medicine.setThrusday(true);
        medicine.setSwitch_on_off(true);
        // Both alarms come from getInstance. The two distinct names asserted after the restart
        // hold only if each call here yields its own object.
        VibrationAlarmData water = VibrationAlarmData.getInstance();
        water.setEvent_name("Drink Water");
        water.setIndex(1);
        data.saveVibrationAlarmSettings(Arrays.asList(medicine, water));
        // The setters chain, so the object saved is the goal singleton with steps 12000 and sleep
        // hours 7.
        data.saveGoalSettings(GoalSettingsData.getInstance().setSteps(12000).setSleep_hours(7));
        FitnessGoal sleepGoal = FitnessGoal.getInstance();
        sleepGoal.setGoalId(42);
        sleepGoal.setTarget(420);
        // Only the sleep goal is saved, so the steps goal is expected to stay null.
        data.saveFitnessGoalSleep(sleepGoal);
        data.saveGoogleFitConnect(true);
        // onboardingPage and bandClicked are the only help flags set, so homeVisited is expected
        // false after the restart.
        HelpManager.getInstance(context).onboardingPage();
        HelpManager.getInstance(context).bandClicked();
        ProfileData profile = ProfileData.getInstance();
        profile.setName("Asha");
        profile.setMobileNumber("+919876543210");
        profile.setUserId(7);
        profile.setExistingUser(true);
        SessionManager.getInstance(context).createLoginSession(profile);
        AppReferalData referral = new AppReferalData();
        referral.setInviteText("Walk with me");
        referral.setInviteeLink("https://invite.example/abc");
        FitnessSocialManager.getInstance(context).saveFitnessBuddiesAppReferalData(referral);

        // Simulated restart: from here every listed singleton is rebuilt, so each assertion below
        // checks what was written to storage.
        buildSingletonsAnew();
        // The earlier reference still points at the old manager, so it must be fetched again.
        data = UserDataManager.getInstance(context);

        assertTrue(data.getNotificationsData().isCall_notifications());
        assertFalse(data.getNotificationsData().isSms_notifications());
        assertTrue(data.getNotificationsData().isApp_notifications());
        List<AppNotificationData> apps = data.getAppNotificationsData();
        assertEquals("com.whatsapp", apps.get(0).getPackageName());
        assertTrue(apps.get(0).getChecked());
        assertEquals("LANDSCAPE", data.getDsiplayModeData().getDisplay_mode());
        assertTrue(data.getSedentaryReminderData().getAlarm_on_off());
        assertEquals(45, data.getSedentaryReminderData().getRemind_in());
        assertEquals(30, data.getSedentaryReminderData().getEnd_time_minutes());
        List<VibrationAlarmData> alarms = data.getVibrationAlarmData();
        assertEquals(2, alarms.size());
        assertEquals("Medicine", alarms.get(0).getEvent_name());
        assertTrue(alarms.get(0).isThrusday() && alarms.get(0).getSwitch_on_off());
        assertEquals("Drink Water", alarms.get(1).getEvent_name());
        assertEquals(1, alarms.get(1).getIndex());
        assertEquals(12000, data.getGoalSttingsData().getSteps());
        assertEquals(7, data.getGoalSttingsData().getSleep_hours());
        // The goal's goalId and target are read as fields, not through getters.
        assertEquals(42, data.getFitnessGoalSleepData().goalId);
        assertEquals(420, data.getFitnessGoalSleepData().target);
        assertNull(data.getFitnessGoalStepsData());
        assertTrue(data.isGoogleFitConnected(context));
        HelpManager help = HelpManager.getInstance(context);
        assertTrue(help.onboardingVisited() && help.isBandClicked());
        assertFalse(help.homeVisited());
        ProfileData stored = SessionManager.getInstance(context).getUserDetails();
        assertEquals("Asha", stored.getName());
        assertEquals(7, stored.getUserId());
        assertTrue(stored.isExistingUser());
        // The referral is checked in the raw preferences file under FitnessSocialManager's key, as
        // a stored string that contains the invitee link. The empty default makes contains fail
        // when nothing was saved.
        assertTrue(context.getSharedPreferences("CoveFitnessSocial", Context.MODE_PRIVATE)
                .getString(FitnessSocialManager.KEY_APP_REFERAL_DATA, "").contains("https://invite.example/abc"));
    }
}
