/*
 * Shows and edits the sedentary reminder settings: an on/off switch, a reminder interval and a
 * beginning and end time of day. onCreate fills the shared fields, views and a
 * SedentaryReminderData object from stored preferences, or from the field defaults when nothing is
 * stored, and passes each value to the presenter through the contract's get... methods. The picker
 * dialogs write into those fields as the user scrolls, but they copy the values to the views, the
 * data object and the presenter only on OK, and they set hasUnsavedChanges. The save button goes
 * through presenter.SubmitClicked, which calls back onNextClicked or onValidationFailed;
 * onNextClicked checks the time order, sends the request and, on code 200, stores the data locally
 * and closes the screen.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.presenter.PresenterSedentaryReminder;
import com.renvaria.android.fhscore.settings.presenter.contractinterfaces.ContractSedentaryReminder;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.userappsetting.SaveSedentaryAlertSettingsReq;
import com.renvaria.coveaccess.userappsetting.SaveSedentaryAlertSettingsRes;
import com.renvaria.utils.model.FailureType;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.SedentaryReminderData;

/**
 * The presenter drives validation by calling back onNextClicked or onValidationFailed, and this
 * class feeds it every edited value through the get... contract methods.
 */
public class ActivitySedentaryReminder extends AppCompatActivity implements ContractSedentaryReminder {
    /**
     * Created in onCreate before any get... method runs, because every one of those methods
     * dereferences it.
     */
    PresenterSedentaryReminder presenter;
    private RelativeLayout remindInLayout, beginningTimeLayout;
    private RelativeLayout endTimeLayout;
    /**
     * Defaults are a 15-minute interval and a 09:00 start; together with endMinutes they give an
     * 18:00 end. They apply when nothing is stored, and they remain in place for any stored hour
     * or interval that is 0.
     */
    private int remindInMinutes = 15, beginningHour = 9, endHour = 18, beginningMinutes = 0;
    private ImageView backArrow;
    private Switch reminderSwitch;
    private SedentaryReminderData sedentaryReminderData;
    private UserDataManager userDataManager;
    /**
     * Set by a switch toggle and by an OK in either picker dialog. Within this file it is reset to
     * false only after a successful save while the switch is on.
     */
    private boolean hasUnsavedChanges;

    private TextView saveButton,remindInValueView,beginningTimeValueView,endTimeValueView;
    /**
     * Matched against minuteOptions by its text, so it must be a multiple of 5 from 0 to 55 for
     * the end-time picker to find its position.
     */
    private int endMinutes = 00;
    /**
     * HH:mm:ss text sent as the request interval. It starts out matching the 15-minute default,
     * follows a stored interval in onCreate and then the interval dialog's radio listener.
     */
    private String reminderInterval = "00:15:00";
    /**
     * Display labels for the minute picker: index i shows the value 5*i, so index 3 shows "15".
     * The listener and the preselection loops convert between index and minutes through these
     * strings.
     */
    private String[] minuteOptions = new String[]{"0", "5", "10", "15", "20", "25", "30","35", "40", "45", "50", "55"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sedentary_reminder);
        // The same manager is read here and written again only after the server accepts a save.
        userDataManager = UserDataManager.getInstance(this);
        remindInLayout = (RelativeLayout) findViewById(R.id.remind_in);
        beginningTimeLayout = (RelativeLayout) findViewById(R.id.beginning_time);
        endTimeLayout = (RelativeLayout) findViewById(R.id.end_time);
        reminderSwitch = (Switch) findViewById(R.id.switch_reminder);
        backArrow = (ImageView) findViewById(R.id.back_arrow_sedentary_reminder);
        // Mirrors onBackPressed, so leaving with pending edits always goes through the save
        // prompt.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hasUnsavedChanges){
                    askSaveForChanges();
                }else{
                    finish();
                }

            }
        });
        remindInValueView=findViewById(R.id.remind_in_value);
        beginningTimeValueView=findViewById(R.id.beginning_time_value);
        endTimeValueView=findViewById(R.id.end_time_value);
        saveButton = (TextView) findViewById(R.id.save_sedentary_reminder_button);
        // Built before the stored values are pushed below, since those calls go straight to the
        // presenter.
        presenter = new PresenterSedentaryReminder(this, this);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.SubmitClicked();
            }
        });
        // set the view with data in preference
        if (userDataManager.getSedentaryReminderData() != null) {
            sedentaryReminderData = userDataManager.getSedentaryReminderData();
            if (sedentaryReminderData.getRemind_in() != 0) {
                remindInMinutes = sedentaryReminderData.getRemind_in();
                reminderInterval = String.format("%02d:%02d:00", remindInMinutes / 60, remindInMinutes % 60);
                remindInValueView.setText(sedentaryReminderData.getRemind_in() + " " + getResources().getString(R.string.mins));
            }
            if (sedentaryReminderData.getBeggining_time_hour() != 0) {
                beginningHour = sedentaryReminderData.getBeggining_time_hour();
                beginningMinutes = sedentaryReminderData.getBeggining_time_minutes();
                beginningTimeValueView.setText(String.format("%02d", sedentaryReminderData.getBeggining_time_hour()) + ":" + String.format("%02d",sedentaryReminderData.getBeggining_time_minutes()));
            }
            if (sedentaryReminderData.getEnd_time_hour() != 0) {
                endTimeValueView.setText(String.format("%02d", sedentaryReminderData.getEnd_time_hour()) + ":" + String.format("%02d",sedentaryReminderData.getEnd_time_minutes()));
                endHour = sedentaryReminderData.getEnd_time_hour();
                endMinutes = sedentaryReminderData.getEnd_time_minutes();
            }
            // The switch state is restored before its listener is attached at the end of onCreate,
            // so this does not count as an unsaved change.
            if (sedentaryReminderData.getAlarm_on_off()) {
                reminderSwitch.setChecked(true);
            } else {
                reminderSwitch.setChecked(false);
            }
            // The presenter receives the raw stored values, zeros included. A stored beginning
            // hour of 0 therefore reaches the presenter as 0 while beginningHour keeps 9.
            getBeginningTimeValueHour(sedentaryReminderData.getBeggining_time_hour());
            getBeginningTimeValueMinutes(sedentaryReminderData.getBeggining_time_minutes());
            getEndTimeValueHour(sedentaryReminderData.getEnd_time_hour());
            getEndTimeValueMinutes(sedentaryReminderData.getEnd_time_minutes());
            getRemindInValue(sedentaryReminderData.getRemind_in());
            getReminderSwitchStatus(reminderSwitch.isChecked());
        } else { // get the default values
            // Nothing is stored yet, so the shared instance is seeded with the defaults. This lets
            // the dialogs and the save path read 09:00, 18:00 and 15 minutes from it.
            sedentaryReminderData = SedentaryReminderData.getInstance();
            sedentaryReminderData.setBeggining_time_hour(beginningHour);
            sedentaryReminderData.setBeggining_time_minutes(beginningMinutes);
            sedentaryReminderData.setEnd_time_hour(endHour);
            sedentaryReminderData.setEnd_time_minutes(endMinutes);
            sedentaryReminderData.setRemind_in(remindInMinutes);
            getBeginningTimeValueHour(beginningHour);
            getBeginningTimeValueMinutes(beginningMinutes);
            getEndTimeValueHour(endHour);
            getEndTimeValueMinutes(endMinutes);
            getRemindInValue(remindInMinutes);
            beginningTimeValueView.setText(String.format("%02d", beginningHour) + ":" + String.format("%02d",beginningMinutes));
            remindInValueView.setText(remindInMinutes + " " + getResources().getString(R.string.mins));
            endTimeValueView.setText(String.format("%02d", endHour) + ":" + String.format("%02d",endMinutes));


        }
        // Registered only after the initial setChecked, so only a toggle by the user marks the
        // screen as changed.
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getReminderSwitchStatus(reminderSwitch.isChecked());
                hasUnsavedChanges = true;
            }
        });

        // No setting can be edited while the reminder is off; a toast asks the user to turn it on
        // instead.
        remindInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reminderSwitch.isChecked()) {
                    timePicker();
                } else {
                    Toast.makeText(ActivitySedentaryReminder.this, getResources().getString(R.string.turn_reminder_on), Toast.LENGTH_SHORT).show();
                }

            }
        });

        beginningTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reminderSwitch.isChecked()) {
                    // A type of 1 makes the shared picker dialog edit the beginning time.
                    beginningEndTimePicker(1);
                } else {
                    Toast.makeText(ActivitySedentaryReminder.this, getResources().getString(R.string.turn_reminder_on), Toast.LENGTH_SHORT).show();
                }
            }

        });

        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reminderSwitch.isChecked()) {
                    // A type of 2 makes the shared picker dialog edit the end time, which is
                    // checked against the beginning time on OK.
                    beginningEndTimePicker(2);
                } else {
                    Toast.makeText(ActivitySedentaryReminder.this, getResources().getString(R.string.turn_reminder_on), Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /**
     * Non-cancelable dialog offering six fixed intervals. The radio listener updates
     * remindInMinutes and reminderInterval at once, and the OK button then copies the minutes to
     * the label, the data object and the presenter.
     */
    public void timePicker() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.GenericDialog);
        View mView = getLayoutInflater().inflate(R.layout.time_picker, null);
        mBuilder.setView(mView);
        mBuilder.setCancelable(false);
        final AlertDialog dialog = mBuilder.create();
        RadioGroup radioGroup = (RadioGroup) mView.findViewById(R.id.radio_group);
        final int previousRemindInMinutes = remindInMinutes;
        final String previousReminderInterval = reminderInterval;
        // The current interval is pre-checked. A value outside the six options leaves every button
        // unchecked.
        if (remindInMinutes == 15) {
            radioGroup.check(R.id.mins_15);
        }
        if (remindInMinutes == 30) {
            radioGroup.check(R.id.mins_30);
        }
        if (remindInMinutes == 45) {
            radioGroup.check(R.id.mins_45);
        }
        if (remindInMinutes == 60) {
            radioGroup.check(R.id.mins_60);
        }
        if (remindInMinutes == 90) {
            radioGroup.check(R.id.mins_90);
        }
        if (remindInMinutes == 120) {
            radioGroup.check(R.id.mins_120);
        }

        // Attached after the pre-check, so opening the dialog does not fire it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each option sets the minute count and its HH:mm:ss form together; for example 90
                // gives "01:30:00".
                if (i == R.id.mins_15) {

                    remindInMinutes = 15;
                    reminderInterval = "00:15:00";
                } else if (i == R.id.mins_30) {

                    remindInMinutes = 30;
                    reminderInterval = "00:30:00";

                } else if (i == R.id.mins_45) {

                    remindInMinutes = 45;
                    reminderInterval = "00:45:00";

                } else if (i == R.id.mins_60) {

                    remindInMinutes = 60;
                    reminderInterval = "01:00:00";

                } else if (i == R.id.mins_90) {

                    remindInMinutes = 90;
                    reminderInterval = "01:30:00";

                } else if (i == R.id.mins_120) {

                    remindInMinutes = 120;
                    reminderInterval = "02:00:00";

                }
            }
        });


        mView.findViewById(R.id.cancel_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindInMinutes = previousRemindInMinutes;
                reminderInterval = previousReminderInterval;
                dialog.dismiss();
            }
        });

        mView.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindInValueView.setText(remindInMinutes + " " + getResources().getString(R.string.mins));
                sedentaryReminderData.setRemind_in(remindInMinutes);
                getRemindInValue(remindInMinutes);
                dialog.dismiss();
                // Marked after the values are applied, so backing out now prompts to save.
                hasUnsavedChanges = true;

            }
        });
        dialog.show();
    }

    /**
     * A pickerType of 1 edits the beginning time and 2 edits the end time. Both share one layout
     * and follow the same pattern: wheel changes write the fields and OK applies them.
     */
    public void beginningEndTimePicker(final int pickerType) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, R.style.GenericDialog);
        View mView = getLayoutInflater().inflate(R.layout.sedentary_time_picker, null);
        mBuilder.setView(mView);
        mBuilder.setCancelable(false);
        final AlertDialog dialog = mBuilder.create();
        final NumberPicker hourPicker = (NumberPicker) mView.findViewById(R.id.hour_picker);
        final int previousBeginningHour = beginningHour, previousBeginningMinutes = beginningMinutes;
        final int previousEndHour = endHour, previousEndMinutes = endMinutes;
        // Hours run from 1 to 23 and wrap around.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(1);
        hourPicker.setWrapSelectorWheel(true);
        // set current value for the picker based on the picker type and selected values

        if (pickerType == 1) {
            if(sedentaryReminderData.getBeggining_time_hour() == 0) {
                hourPicker.setValue(beginningHour);
            } else {
                hourPicker.setValue(sedentaryReminderData.getBeggining_time_hour());
            }
        }
        if (pickerType == 2) {
            if (sedentaryReminderData.getEnd_time_hour() == 0) {
                hourPicker.setValue(endHour);
            } else {
                hourPicker.setValue(sedentaryReminderData.getEnd_time_hour());
            }
        }
        // Writes the hour field only when the wheel moves. If the user presses OK without
        // scrolling, the field keeps the value it had before the dialog opened.
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                if (pickerType == 1) {
                    beginningHour = i1;
                }
                if (pickerType == 2) {
                    endHour = i1;
                }
            }
        });
        // Works on positions 0 to 11, with minuteOptions shown as the labels.
        final NumberPicker minutePicker = (NumberPicker) mView.findViewById(R.id.minutes_picker);
        minutePicker.setMaxValue(11);
        minutePicker.setMinValue(0);
        minutePicker.setDisplayedValues(minuteOptions);
        minutePicker.setWrapSelectorWheel(true);
        // Searches for the position whose label equals endMinutes as text; for example, 30 matches
        // position 6.
        if (pickerType == 2) {
            if(sedentaryReminderData!=null){
                int position = -1;
                for (int i = 0; i < minuteOptions.length; i++) {
                    if (minuteOptions[i].equalsIgnoreCase(String.valueOf(endMinutes))) {
                        position = i;
                        break;
                    }

                }

                minutePicker.setValue(position);
            }   else {
                minutePicker.setValue(Integer.parseInt(minuteOptions[0]));
            }

        }

        // Same lookup as above, for beginningMinutes.
        if (pickerType == 1) {
            if(sedentaryReminderData!=null){
                int position = -1;
                for (int i = 0; i < minuteOptions.length; i++) {
                    if (minuteOptions[i].equalsIgnoreCase(String.valueOf(beginningMinutes))) {
                        position = i;
                        break;
                    }

                }

                minutePicker.setValue(position);
            }   else {
                minutePicker.setValue(Integer.parseInt(minuteOptions[0]));
            }

        }

        // Converts the chosen position back to minutes through its label; for example, position 9
        // gives 45.
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                if (pickerType == 1) {
                    beginningMinutes = Integer.parseInt(minuteOptions[i1]);
                }
                if (pickerType == 2) {
                    endMinutes = Integer.parseInt(minuteOptions[i1]);
                }

            }
        });


        mView.findViewById(R.id.cancel_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beginningHour = previousBeginningHour;
                beginningMinutes = previousBeginningMinutes;
                endHour = previousEndHour;
                endMinutes = previousEndMinutes;
                dialog.dismiss();

            }
        });

        mView.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasUnsavedChanges = true;
                // The beginning time is applied without being compared to the end time. The order
                // is checked again on save in onNextClicked.
                if (pickerType == 1) {
                    beginningTimeValueView.setText(String.format("%02d", beginningHour) + ":" + String.format("%02d", beginningMinutes));
                    sedentaryReminderData.setBeggining_time_hour(beginningHour);
                    sedentaryReminderData.setBeggining_time_minutes(beginningMinutes);
                    getBeginningTimeValueHour(beginningHour);
                    getBeginningTimeValueMinutes(beginningMinutes);
                    dialog.dismiss();
                }
                if (pickerType == 2) {
                    // The end time must be strictly later. With the same hour, the end minutes
                    // must exceed the beginning minutes, so 09:30 to 09:30 is rejected, and an
                    // earlier end hour is always rejected. On rejection the dialog stays open.
                    if (beginningHour == endHour && endMinutes <= beginningMinutes) {
                        Toast.makeText(ActivitySedentaryReminder.this, "End time must be greater than beginning time", Toast.LENGTH_LONG).show();
                    } else if (endHour < beginningHour) {
                        Toast.makeText(ActivitySedentaryReminder.this, "End time must be greater than beginning time", Toast.LENGTH_LONG).show();

                    }
                    else {
                        endTimeValueView.setText(String.format("%02d", endHour) + ":" + String.format("%02d", endMinutes));
                        sedentaryReminderData.setEnd_time_hour(endHour);
                        sedentaryReminderData.setEnd_time_minutes(endMinutes);
                        getEndTimeValueHour(endHour);
                        getEndTimeValueMinutes(endMinutes);
                        dialog.dismiss();
                    }
                }
            }


        });
        dialog.show();
    }

    /**
     * Each contract method only forwards one value to the presenter under its matching setter
     * name.
     */
    @Override
    public void getRemindInValue(int value) {
        presenter.setRemind_in(value);
    }

    @Override
    public void getBeginningTimeValueHour(int value) {
        presenter.setBeggining_time_hour(value);

    }

    @Override
    public void getBeginningTimeValueMinutes(int value) {
        presenter.setBeggining_time_minutes(value);

    }

    @Override
    public void getEndTimeValueHour(int value) {
        presenter.setEnd_time_hour(value);
    }

    @Override
    public void getEndTimeValueMinutes(int value) {
        presenter.setEnd_time_minutes(value);
    }

    @Override
    public void getReminderSwitchStatus(boolean value) {
        presenter.setAlarm_on_off(value);
    }

    /**
     * Called by the presenter after SubmitClicked; a false value does nothing. The time order is
     * checked again because the beginning time can be moved past an end time that was already
     * accepted, for example an end of 10:00 followed by a beginning of 11:00.
     */
    @Override
    public void onNextClicked(boolean value) {
        if (value) {
            if (beginningHour == endHour && endMinutes <= beginningMinutes) {
                Toast.makeText(ActivitySedentaryReminder.this, "End time must be greater than beginning time", Toast.LENGTH_LONG).show();
            } else if (endHour < beginningHour) {
                Toast.makeText(ActivitySedentaryReminder.this, "End time must be greater than beginning time", Toast.LENGTH_LONG).show();

            } else if (reminderSwitch.isChecked()) {
                sedentaryReminderData.setAlarm_on_off(true);
                SaveSedentaryAlertSettingsReq saveSedentaryAlertSettingsReq = new SaveSedentaryAlertSettingsReq();
                saveSedentaryAlertSettingsReq.setActive(true);
                String startTime = String.format("%02d", beginningHour) + ":" + String.format("%02d", beginningMinutes) + ":00";
                String endTime = String.format("%02d", endHour) + ":" + String.format("%02d", endMinutes) + ":00";
                saveSedentaryAlertSettingsReq.setStartTime(startTime);
                saveSedentaryAlertSettingsReq.setEndTime(endTime);
                saveSedentaryAlertSettingsReq.setInterval(reminderInterval);
                // The call is asynchronous, and its listener casts the untyped response to the
                // request-specific types.
                CoveUserAppSettings.saveSedentaryAlertSettings(saveSedentaryAlertSettingsReq, new CoveApiListener() {

                    @Override
                    public void onError(Object response) {
                        CoveApiErrorModel err = (CoveApiErrorModel) response;
                        handleError(err);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        SaveSedentaryAlertSettingsRes res = (SaveSedentaryAlertSettingsRes) response;
                        handleSaveResponse(res);
                    }

                    private void handleSaveResponse(SaveSedentaryAlertSettingsRes res) {
                        SaveSedentaryAlertSettingsRes res1 = res;
                        // Only a code of 200 stores the whole data object, clears the unsaved flag
                        // and closes the screen. Any other code leaves the screen open with no
                        // message.
                        if (res1.getCode() == 200) {
                            userDataManager.saveSedentaryReminderSettings(sedentaryReminderData);
                            hasUnsavedChanges =false;
                            Toast.makeText(ActivitySedentaryReminder.this, getResources().getString(R.string.settings_updated), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    private void handleError(CoveApiErrorModel err) {
                    }
                });
            } else {
                // The switch is off, so the same request is sent as inactive, and the stored data
                // records the alarm as off.
                sedentaryReminderData.setAlarm_on_off(false);
                SaveSedentaryAlertSettingsReq saveSedentaryAlertSettingsReq = new SaveSedentaryAlertSettingsReq();
                saveSedentaryAlertSettingsReq.setActive(false);
                String startTime = String.format("%02d", beginningHour) + ":" + String.format("%02d", beginningMinutes) + ":00";
                String endTime = String.format("%02d", endHour) + ":" + String.format("%02d", endMinutes) + ":00";
                saveSedentaryAlertSettingsReq.setStartTime(startTime);
                saveSedentaryAlertSettingsReq.setEndTime(endTime);
                saveSedentaryAlertSettingsReq.setInterval(reminderInterval);
                CoveUserAppSettings.saveSedentaryAlertSettings(saveSedentaryAlertSettingsReq, new CoveApiListener() {
                    @Override
                    public void onError(Object response) {
                        CoveApiErrorModel err = (CoveApiErrorModel) response;
                        handleError(err);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        SaveSedentaryAlertSettingsRes res = (SaveSedentaryAlertSettingsRes) response;
                        handleSaveResponse(res);
                    }

                    private void handleSaveResponse(SaveSedentaryAlertSettingsRes res) {
                        SaveSedentaryAlertSettingsRes res1 = res;
                        // As in the active branch, a code of 200 stores the data and finishes the
                        // activity.
                        if (res1.getCode() == 200) {
                            userDataManager.saveSedentaryReminderSettings(sedentaryReminderData);
                            Toast.makeText(ActivitySedentaryReminder.this, getResources().getString(R.string.settings_updated), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    private void handleError(CoveApiErrorModel err) {

                    }
                });
            }


        }
    }

    /**
     * A message is shown only for VALIDATION failures; other failure types pass silently.
     */
    @Override
    public void onValidationFailed(FailureType type, String msg) {
        if (type == FailureType.VALIDATION)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // show alert for save options when leaving the screen with unsaved changes

    public void askSaveForChanges(){
        // Positive runs the normal save path by clicking the save button, so the screen closes
        // only if that save succeeds. Negative finishes the activity and discards the edits.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.save_settings));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                saveButton.performClick();


            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               finish();

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Pending edits trigger the save prompt instead of the default back action.
     */
    @Override
    public void onBackPressed() {
        if(hasUnsavedChanges){
            askSaveForChanges();
        }else{
            super.onBackPressed();
        }
    }
}
