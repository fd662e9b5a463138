/*
 * Checks that a sedentary reminder's time window is at least as long as its reminder interval,
 * then sends the window and interval to the connected band through the shared
 * BluetoothAPIManager.bleOperation. The view's setters must fill the times, interval and on/off
 * flag before SubmitClicked; fields left unset stay 0 and false. If the device command succeeds,
 * view.onNextClicked(true) is called. Failed validation, no connection or a failed command shows a
 * toast instead.
 */
package com.renvaria.android.fhscore.settings.presenter;

import android.content.Context;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.presenter.contractinterfaces.ContractSedentaryReminder;
import com.jalribex.cuptime.blesdk.BaseBleOperation;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;

public class PresenterSedentaryReminder {

    ContractSedentaryReminder view;
    private int remindIn, beginHour, beginMinutes, endHour, endMinutes;
    private boolean alarmOn;
    Context context;

    public void setRemind_in(int remind_in) {
        this.remindIn = remind_in;
    }

    public void setBeggining_time_hour(int beggining_time_hour) {
        this.beginHour = beggining_time_hour;
    }

    public void setBeggining_time_minutes(int beggining_time_minutes) {
        this.beginMinutes = beggining_time_minutes;
    }

    public void setAlarm_on_off(boolean alarm_on_off) {
        this.alarmOn = alarm_on_off;
    }

    public void setEnd_time_hour(int end_time_hour) {
        this.endHour = end_time_hour;
    }

    public void setEnd_time_minutes(int end_time_minutes) {
        this.endMinutes = end_time_minutes;
    }

    public PresenterSedentaryReminder(ContractSedentaryReminder view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void SubmitClicked() {
        // start and end times in minutes since midnight
        int startTimeComp = beginHour * 60 + beginMinutes;
        int endTimeComp = endHour * 60 + endMinutes;

        // the window must be at least as long as the reminder interval
        if (endTimeComp - startTimeComp >= remindIn) {
            // bleOperation is a static shared object, so both the null check and isConnected are
            // needed before sending.
            if (BluetoothAPIManager.bleOperation != null && BluetoothAPIManager.bleOperation.isConnected()) {
                // The on and off branches differ only in the seven boolean flags, which are all
                // true or all false. Times, interval and the value 50 are sent the same way in
                // both.
                if (alarmOn) {
                    BluetoothAPIManager.bleOperation.command_setActivityAlarm(beginHour, beginMinutes, endHour, endMinutes, true, true,
                            true, true, true, true, true, remindIn, 50, new BaseBleOperation.ResultNotifyCallback() {
                                @Override
                                public void onResultNotify(boolean isSuccess) {
                                    // The result arrives later through the callback, so moving on
                                    // happens only after the device reports success.
                                    if (isSuccess)
                                        view.onNextClicked(true);
                                    else
                                        Toast.makeText(context, context.getString(R.string.please_connect_the_device), Toast.LENGTH_SHORT).show();
                                }
                            });

                } else {
                    BluetoothAPIManager.bleOperation.command_setActivityAlarm(beginHour, beginMinutes, endHour, endMinutes, false, false,
                            false, false, false, false, false, remindIn, 50, new BaseBleOperation.ResultNotifyCallback() {
                                @Override
                                public void onResultNotify(boolean isSuccess) {
                                    if (isSuccess)
                                        view.onNextClicked(true);
                                    else
                                        Toast.makeText(context, context.getString(R.string.please_connect_the_device), Toast.LENGTH_SHORT).show();
                                }
                            });

                }


            } else {
                Toast.makeText(context, context.getString(R.string.please_connect_the_device), Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(context, context.getString(R.string.invaild_sedentary_settings), Toast.LENGTH_SHORT).show();
        }
    }
}
