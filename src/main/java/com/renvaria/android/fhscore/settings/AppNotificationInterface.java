/*
 * Callback through which AdapterAppList reports a checkbox change with the full app list, the
 * package name and its new state.
 */
package com.renvaria.android.fhscore.settings;

import com.example.covepreferences.data.AppNotificationData;

import java.util.List;

public interface AppNotificationInterface {
    public void saveAppData(List<AppNotificationData> list, String package_name, boolean set_on);
}
