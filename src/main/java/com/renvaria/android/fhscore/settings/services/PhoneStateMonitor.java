/*
 * Listens for telephony call-state changes and forwards them to the band as message codes: 0 when
 * the phone starts ringing, and -1 when a call goes off-hook or returns to idle. Every state
 * applies the same gates: stored settings must exist, call notifications must be enabled, and the
 * shared Bluetooth connection must be present and connected. The constructor's context is used
 * only to reach UserDataManager.
 */
package com.renvaria.android.fhscore.settings.services;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.NotificationSettings;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;

public class PhoneStateMonitor extends PhoneStateListener {

    Context context;
    /**
     * The context is held for the listener's whole lifetime and read on every state change.
     */
    public PhoneStateMonitor(Context context){
        super();
        this.context = context;
    }


    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        super.onCallStateChanged(state, incomingNumber);

        // Settings are read fresh on each change, so toggling call notifications takes effect on
        // the next state without re-registering; a null result drops the event.
        NotificationSettings notificationSettings = UserDataManager.getInstance(context).getNotificationsData();

        switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK: //Call is established
                if (notificationSettings != null) {
                    if (!notificationSettings.isCall_notifications()) {
                        return;
                    }
                } else {
                    return;
                }
                if (BluetoothAPIManager.bleOperation == null || !BluetoothAPIManager.bleOperation.isConnected()) {
                    return;
                }
                BluetoothAPIManager.bleOperation.command_notifyMessage(-1, "");
                break;
            // Ringing is the only state that sends code 0; the incoming number goes to super but
            // never to the band.
            case TelephonyManager.CALL_STATE_RINGING:
                if (notificationSettings != null) {
                    if (!notificationSettings.isCall_notifications()) {
                        return;
                    }
                } else {
                    return;
                }
                if (BluetoothAPIManager.bleOperation == null || !BluetoothAPIManager.bleOperation.isConnected()) {
                    return;
                }
                BluetoothAPIManager.bleOperation.command_notifyMessage(0, "");
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (notificationSettings != null) {
                    if (!notificationSettings.isCall_notifications()) {
                        return;
                    }
                } else {
                    return;
                }
                if (BluetoothAPIManager.bleOperation == null || !BluetoothAPIManager.bleOperation.isConnected()) {
                    return;
                }
                BluetoothAPIManager.bleOperation.command_notifyMessage(-1, "");
                break;
            default:
        }
    }
}
