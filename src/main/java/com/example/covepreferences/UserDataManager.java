/*
 * Every setting goes through one pair of helpers. save turns the value into a Gson JSON string and
 * commits it under its key, and read parses that string back into the requested type. A single
 * Editor made in the constructor is shared by every save and by saveGoogleFitConnect, and each
 * commit() writes synchronously before returning. The Google Fit flag is the only value stored as
 * a plain boolean rather than as JSON.
 */
package com.example.covepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.covepreferences.data.AppNotificationData;
import com.example.covepreferences.data.DisplayModeData;
import com.example.covepreferences.data.FitnessGoal;
import com.example.covepreferences.data.GoalSettingsData;
import com.example.covepreferences.data.NotificationSettings;
import com.example.covepreferences.data.SedentaryReminderData;
import com.example.covepreferences.data.VibrationAlarmData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The user's band and goal settings, each kept as Gson JSON in the "CoveUserData" preferences
 * file. A getter returns null while nothing was saved under its key.
 */
public class UserDataManager {

    private static final String KEY_GOAL_SETTINGS = "goal_settings";
    private static final String KEY_FITNESS_GOAL_STEPS = "fitness_goal_steps";
    private static final String KEY_FITNESS_GOAL_SLEEP = "fitness_goal_sleep";
    private static final String KEY_NOTIFICATIONS = "notification_settings";
    private static final String KEY_APP_NOTIFICATIONS = "app_notification_settings";
    private static final String KEY_DISPLAY_MODE = "display_mode_settings";
    private static final String KEY_SEDENTARY_REMINDER = "sedentary_reminder_settings";
    private static final String KEY_VIBRATION_ALARMS = "vibration_alarm_settings";
    private static final String KEY_GOOGLE_FIT_CONNECTED = "google_fit_connected";

    private static UserDataManager instance;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Gson gson = new Gson();

    private UserDataManager(Context context) {
        preferences = context.getSharedPreferences("CoveUserData", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Built once from the first Context passed, like SessionManager.
     */
    public static UserDataManager getInstance(Context context) {
        // Later calls ignore their Context, so the stored one is whichever was passed first.
        if (instance == null) {
            instance = new UserDataManager(context);
        }
        return instance;
    }

    /**
     * Saving null stores the JSON text "null", which read turns back into null, so saving null has
     * the same effect as never having saved the setting.
     */
    private void save(String key, Object value) {
        editor.putString(key, gson.toJson(value)).commit();
    }

    /**
     * With no string under the key, getString returns null, and Gson's fromJson returns null for
     * null input; that is where the getters' null comes from. Taking a Type rather than a Class
     * lets this one method serve both plain classes and the TypeToken list types.
     */
    private <T> T read(String key, Type type) {
        return gson.fromJson(preferences.getString(key, null), type);
    }

    public GoalSettingsData getGoalSttingsData() {
        return read(KEY_GOAL_SETTINGS, GoalSettingsData.class);
    }

    public void saveGoalSettings(GoalSettingsData goalSettingsData) {
        save(KEY_GOAL_SETTINGS, goalSettingsData);
    }

    public FitnessGoal getFitnessGoalStepsData() {
        return read(KEY_FITNESS_GOAL_STEPS, FitnessGoal.class);
    }

    public void saveFitnessGoalSteps(FitnessGoal fitnessGoal) {
        save(KEY_FITNESS_GOAL_STEPS, fitnessGoal);
    }

    public FitnessGoal getFitnessGoalSleepData() {
        return read(KEY_FITNESS_GOAL_SLEEP, FitnessGoal.class);
    }

    public void saveFitnessGoalSleep(FitnessGoal fitnessGoal) {
        save(KEY_FITNESS_GOAL_SLEEP, fitnessGoal);
    }

    public NotificationSettings getNotificationsData() {
        return read(KEY_NOTIFICATIONS, NotificationSettings.class);
    }

    public void saveNotificationsSettings(NotificationSettings notificationSettings) {
        save(KEY_NOTIFICATIONS, notificationSettings);
    }

    public List<AppNotificationData> getAppNotificationsData() {
        // The anonymous TypeToken subclass keeps the element type past erasure. With a bare
        // List.class, Gson would build LinkedTreeMap elements, and using one as an
        // AppNotificationData would throw a ClassCastException.
        return read(KEY_APP_NOTIFICATIONS, new TypeToken<List<AppNotificationData>>() {
        }.getType());
    }

    public void saveAppNotificationsSettings(List<AppNotificationData> appNotifications) {
        save(KEY_APP_NOTIFICATIONS, appNotifications);
    }

    public DisplayModeData getDsiplayModeData() {
        return read(KEY_DISPLAY_MODE, DisplayModeData.class);
    }

    public void saveDisplayModeSettings(DisplayModeData displayModeData) {
        save(KEY_DISPLAY_MODE, displayModeData);
    }

    public SedentaryReminderData getSedentaryReminderData() {
        return read(KEY_SEDENTARY_REMINDER, SedentaryReminderData.class);
    }

    public void saveSedentaryReminderSettings(SedentaryReminderData sedentaryReminderData) {
        save(KEY_SEDENTARY_REMINDER, sedentaryReminderData);
    }

    /**
     * This list needs a TypeToken for the same reason. A JSON array keeps its order, so the alarms
     * come back in the order they were saved, each with its own index field.
     */
    public List<VibrationAlarmData> getVibrationAlarmData() {
        return read(KEY_VIBRATION_ALARMS, new TypeToken<List<VibrationAlarmData>>() {
        }.getType());
    }

    public void saveVibrationAlarmSettings(List<VibrationAlarmData> vibrationAlarms) {
        save(KEY_VIBRATION_ALARMS, vibrationAlarms);
    }

    /**
     * Reads the boolean written by saveGoogleFitConnect, which is false until the first save.
     */
    public boolean isGoogleFitConnected(Context context) {
        return preferences.getBoolean(KEY_GOOGLE_FIT_CONNECTED, false);
    }

    public void saveGoogleFitConnect(boolean connected) {
        editor.putBoolean(KEY_GOOGLE_FIT_CONNECTED, connected).commit();
    }
}
