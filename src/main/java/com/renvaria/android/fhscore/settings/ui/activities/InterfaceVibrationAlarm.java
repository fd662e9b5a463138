/*
 * Callback contract through which an alarm list reports a change at one position or hands over its
 * whole alarm data list.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import com.example.covepreferences.data.VibrationAlarmData;

import java.util.List;

public interface InterfaceVibrationAlarm {
    public void updateAlarmData(int position);
    public void checkSwitch(List<VibrationAlarmData> alarmData);
}
