/*
 * Callback contract through which a sedentary reminder settings screen receives each entered value
 * (the switch state, start and end times and the remind interval) and then the outcome of
 * validation when next is pressed.
 */
package com.renvaria.android.fhscore.settings.presenter.contractinterfaces;

import com.renvaria.utils.model.FailureType;

public interface ContractSedentaryReminder {
    public void getReminderSwitchStatus(boolean isOn);

    public void getBeginningTimeValueHour(int hour);

    public void getBeginningTimeValueMinutes(int minutes);

    public void getEndTimeValueHour(int hour);

    public void getEndTimeValueMinutes(int minutes);

    public void getRemindInValue(int remindInValue);

    public void onNextClicked(boolean isValidate);

    public void onValidationFailed(FailureType failureType, String simpleName);
}
