/*
 * A plain holder of three switches, all false until set. UserDataManager stores it as Gson JSON,
 * so the field names are the JSON keys, and renaming one would make its saved value read back as
 * false.
 */
package com.example.covepreferences.data;

/**
 * Which notifications the band gets: calls, SMS and other apps' notifications.
 */
public class NotificationSettings {

    /**
     * getInstance hands out one shared object, but an object parsed by UserDataManager is a
     * separate instance, so a change to one does not reach the other.
     */
    private static NotificationSettings instance;

    private boolean app_notifications;
    private boolean sms_notifications;
    private boolean call_notifications;

    public static NotificationSettings getInstance() {
        if (instance == null) {
            instance = new NotificationSettings();
        }
        return instance;
    }

    public boolean isApp_notifications() {
        return app_notifications;
    }

    public void setApp_notifications(boolean app_notifications) {
        this.app_notifications = app_notifications;
    }

    public boolean isSms_notifications() {
        return sms_notifications;
    }

    public void setSms_notifications(boolean sms_notifications) {
        this.sms_notifications = sms_notifications;
    }

    public boolean isCall_notifications() {
        return call_notifications;
    }

    public void setCall_notifications(boolean call_notifications) {
        this.call_notifications = call_notifications;
    }
}
