package com.example.covepreferences.data;

/**
 * One row of the per-app notification list: the app and whether its notifications reach the band.
 */
public class AppNotificationData {

    private String packageName;
    private String appName;
    private boolean checked;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
