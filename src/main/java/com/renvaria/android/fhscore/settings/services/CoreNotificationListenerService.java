/*
 * Forwards posted status-bar notifications to a connected Bluetooth band as short alerts. Each
 * posted notification must pass gates read from UserDataManager: settings must exist, app
 * notifications must be on, and the stored per-app list must be non-empty. A ticked matching app
 * is then mapped to a numeric type code and sent through the shared static
 * BluetoothAPIManager.bleOperation, which this service creates on demand. Removed notifications
 * are only logged. Once connected it also registers PhoneStateMonitor for the call states.
 */
package com.renvaria.android.fhscore.settings.services;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.AppNotificationData;
import com.example.covepreferences.data.NotificationSettings;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.jalribex.cuptime.blesdk.BraceletBleOperation;

import java.util.List;

import timber.log.Timber;

public class CoreNotificationListenerService extends NotificationListenerService {

    private final String whatsappPackage = "com.whatsapp";
    private final String messagePrefix = "message from ";
    private final String facebookPackage = "com.facebook";
    private final String emptyText = "";
    private PhoneStateMonitor phoneStateMonitor;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Call states reach the band through PhoneStateMonitor while the listener runs, which is
        // why the call switch also asks for listener access.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (phoneStateMonitor != null) {
            telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateMonitor = new PhoneStateMonitor(this);
        telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onListenerDisconnected() {
        if (phoneStateMonitor != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateMonitor, PhoneStateListener.LISTEN_NONE);
            phoneStateMonitor = null;
        }
        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();

        NotificationSettings notificationSettings = UserDataManager.getInstance(this).getNotificationsData();
        // Missing settings, or app notifications switched off, mean nothing is forwarded, even for
        // apps ticked in the list.
        if (notificationSettings == null) {
            return;
        }

        if (!notificationSettings.isApp_notifications()) {
            return;
        }

        List<AppNotificationData> list = UserDataManager.getInstance(this).getAppNotificationsData();
        if (AppUtils.isEmpty(list)) {
            return;
        }
        AppNotificationData appNotificationData = null;
        // Every entry is checked, not just the first match, so a package listed and ticked twice
        // sends two alerts.
        for (int i = 0; i < list.size(); i++) {
            appNotificationData = list.get(i);
            if (packageName.equalsIgnoreCase(appNotificationData.getPackageName()) && appNotificationData.getChecked()) {
                // The shared connection object is created here if no other component has made it
                // yet; if it exists but is not connected, the alert is dropped without any retry.
                if (BluetoothAPIManager.bleOperation == null) {
                    BluetoothAPIManager.bleOperation = new BraceletBleOperation(this);
                }
                if (BluetoothAPIManager.bleOperation.isConnected()) {
                    // Message type code sent to the band for the notifying app
                    int what = 0;
                    if (packageName.equalsIgnoreCase("com.tencent.mm")) {
                        what = 1;
                    } else if (packageName.equalsIgnoreCase("com.facebook.katana")) {
                        what = 3;
                    } else if (packageName.equalsIgnoreCase("com.whatsapp")) {
                        what = 4;
                    } else if (packageName.equalsIgnoreCase("com.twitter.android")) {
                        what = 5;
                    } else if (packageName.toLowerCase().contains("com.tencent.mobileqq")) {
                        what = 6;
                    }
                    // The notification's text never reaches the band; only the type code is sent,
                    // with an empty string as the message.
                    BluetoothAPIManager.bleOperation.command_notifyMessage(what, "");
                }
            }
        }

        super.onNotificationPosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        CharSequence ticker = sbn.getNotification().tickerText;
        Timber.d("Alex50Notificaiton REMOVED details : " + sbn.getId() + ", Package name : " + packageName + ", text: " + ticker);
        super.onNotificationRemoved(sbn);
    }
}
