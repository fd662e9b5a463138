/*
 * Broadcast receiver that sends message code 2 to the band on every broadcast it gets, provided
 * stored settings exist, SMS notifications are enabled, and the shared Bluetooth connection exists
 * and is connected.
 */
package com.renvaria.android.fhscore.settings.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.NotificationSettings;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;

public class CoreSmsReceiver extends BroadcastReceiver {

    SmsMessage[] smsMessages = null;
    String pendingText = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationSettings notificationSettings = UserDataManager.getInstance(context).getNotificationsData();
        if (notificationSettings == null) {
            return;
        }

        if (notificationSettings.isSms_notifications()) {
            // Unlike the notification listener, this receiver never creates the connection object,
            // so with none present the broadcast is ignored; the intent's contents are never read.
            if (BluetoothAPIManager.bleOperation == null || !BluetoothAPIManager.bleOperation.isConnected()) {
                return;
            }
            BluetoothAPIManager.bleOperation.command_notifyMessage(2, "");
        } else {
            return;
        }
    }
}
