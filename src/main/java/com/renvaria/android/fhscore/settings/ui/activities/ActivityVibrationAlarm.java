/*
 * Lets the user keep up to five weekly vibration alarms, each with an event type, an hour, a
 * minute and a set of weekdays, and sends them to a connected band and then to a server. The
 * alarms live in alarmList, which is loaded from UserDataManager at start. addEvent appends to it,
 * and updateAlarmData, which the adapter calls through the interface, replaces one entry. Both
 * dialogs read and write the same fields: the seven day flags, hour, minute, eventName, eventDays
 * and weekCode. Each dialog resets or preloads these before it is shown. Saving runs syncAlarms,
 * which passes the list through sendAlarm one band command at a time and builds one request bean
 * for each alarm the band accepts; once every alarm has a bean, the whole set is posted to the
 * server and the activity closes on success, while hasUnsavedChanges makes back navigation ask
 * whether to save first.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.adapter.AdapterVibrationAlarm;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.userappsetting.SaveAlarmSettingReq;
import com.renvaria.coveaccess.userappsetting.SaveAlarmSettingRes;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.VibrationAlarmData;
import com.jalribex.cuptime.blesdk.BaseBleOperation;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements InterfaceVibrationAlarm so the list adapter can call back into updateAlarmData and
 * checkSwitch.
 */
public class ActivityVibrationAlarm extends AppCompatActivity implements InterfaceVibrationAlarm {

    /**
     * The alarms shown and synced, in list order; at most five are added here. The band slot comes
     * from each entry's stored index, not from its list position.
     */
    private List<VibrationAlarmData> alarmList;
    /**
     * Request beans collected during a sync, one for each alarm the band accepted; the sync is
     * complete when its size equals alarmList's size.
     */
    private List<SaveAlarmSettingReq.AlarmListBean> alarmBeans;
    private RecyclerView recyclerView;
    private AdapterVibrationAlarm adapter;

    /**
     * Time chosen in the open dialog, written by the picker listeners; addEvent resets it to 1:00.
     */
    private int hour = 1;
    private int minute = 0;

    private ImageView backArrow;

    private TextView sundayView;
    private TextView mondayView;
    private TextView tuesdayView;
    private TextView wednesdayView;
    private TextView thursdayView;
    private TextView fridayView;
    private TextView saturdayView;

    /**
     * Day toggles of the open dialog. Each tap on a day view flips its flag and its background
     * together, so the flag and the look stay in step.
     */
    private boolean sundaySelected = false;
    private boolean mondaySelected = false;
    private boolean tuesdaySelected = false;
    private boolean wednesdaySelected = false;
    private boolean thursdaySelected = false;
    private boolean fridaySelected = false;
    private boolean saturdaySelected = false;

    /**
     * Readable list of the chosen days, built on OK from three-letter names that each end in a
     * space, for example "Mon Wed ".
     */
    private String eventDays = "";

    /**
     * The order matters: sendAlarm maps positions 0, 1 and 2 to band event types, and the spinner
     * position selects eventName from this array.
     */
    String[] eventTypes = {"Medicine", "Drink Water", "Alarm"};
    /**
     * Holds sixty labels, "0" to "59", so label i parses back to i; the minute pickers need one
     * label for each value in their 0..59 range.
     */
    private String[] minuteLabels;
    /**
     * Type chosen in the open dialog's spinner; when an alarm is edited it starts as that alarm's
     * stored name.
     */
    private String eventName;

    /**
     * Seven-character week code that starts with Sunday, with a letter for each chosen day and '-'
     * for each other day.
     */
    String weekCode;

    private FloatingActionButton addButton;

    /**
     * Position in alarmList of the alarm being sent during a sync.
     */
    private int sendIndex;

    /**
     * Set to true when a dialog's OK changes the list; cleared only when the server save succeeds.
     */
    private boolean hasUnsavedChanges;

    /**
     * Stored time of the alarm being edited; updateAlarmData uses it to preset both pickers and
     * the hour and minute fields.
     */
    private int editHour;
    private int editMinute;

    private TextView saveButton;

    private Context context;

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vibration_alarm);

        // Both lists are created before any adapter, so the adapter never receives null.
        alarmList = new ArrayList<>();
        alarmBeans = new ArrayList<>();
        context = this;


        saveButton = findViewById(R.id.save_vibration_alarm_button);

        minuteLabels = new String[60];
        for (int i = 0; i <= 59; i++) {
            minuteLabels[i] = String.valueOf(i);
        }

        recyclerView = findViewById(R.id.vibration_alarm_recyclerview);

        backArrow = findViewById(R.id.back_arrow_vibration_alarm);
        // The back arrow follows the same rule as onBackPressed: it asks about saving only when
        // there are unsaved changes.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasUnsavedChanges) {
                    showSaveDialog();
                } else {
                    finish();
                }
            }
        });

        // This adapter wraps the empty list and is replaced below when stored data exists. When
        // nothing is stored, the recycler gets no adapter here; the first one is attached after
        // the first alarm is added.
        adapter = new AdapterVibrationAlarm(ActivityVibrationAlarm.this, alarmList, ActivityVibrationAlarm.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityVibrationAlarm.this);
        recyclerView.setLayoutManager(layoutManager);

        addButton = findViewById(R.id.open_add_alarm_popup);

        if (UserDataManager.getInstance(context).getVibrationAlarmData() != null) {
            // The stored alarms replace the empty list, so later edits act on the same list object
            // that the new adapter shows.
            alarmList = UserDataManager.getInstance(context).getVibrationAlarmData();
            adapter = new AdapterVibrationAlarm(ActivityVibrationAlarm.this, alarmList, ActivityVibrationAlarm.this);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);

            // Five is the cap, so with five stored alarms the add button is hidden from the start.
            if (alarmList.size() == 5)
                addButton.setVisibility(View.GONE);
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addEvent();
            }
        });
        // Save starts the sync: first the band, then the server.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncAlarms();
            }
        });

    }

    /**
     * Builds a non-cancelable dialog for a new alarm. It can only close through Cancel, or through
     * OK once at least one day is chosen.
     */
    public void addEvent() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.GenericDialog);
        View view = getLayoutInflater().inflate(R.layout.add_event_popup, null);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);

        // The shared dialog state is reset so that choices from an earlier dialog do not carry
        // over; a new alarm starts at 1:00 with no day chosen.
        eventDays = "";

        sundaySelected = false;
        mondaySelected = false;
        tuesdaySelected = false;
        wednesdaySelected = false;
        thursdaySelected = false;
        fridaySelected = false;
        saturdaySelected = false;
        hour = 1;
        minute = 0;

        sundayView = view.findViewById(R.id.sunday);
        mondayView = view.findViewById(R.id.monday);
        tuesdayView = view.findViewById(R.id.tuesday);
        wednesdayView = view.findViewById(R.id.wednesday);
        thursdayView = view.findViewById(R.id.thrusday);
        fridayView = view.findViewById(R.id.friday);
        saturdayView = view.findViewById(R.id.saturday);

        // Tapping a day view toggles its flag and swaps its background; all seven days follow this
        // same pattern.
        sundayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sundaySelected) {
                    sundayView.setBackgroundResource(R.drawable.weekdays_selection);
                    sundaySelected = true;
                } else {
                    sundayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    sundaySelected = false;
                }
            }
        });
        mondayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mondaySelected) {
                    mondayView.setBackgroundResource(R.drawable.weekdays_selection);
                    mondaySelected = true;
                } else {
                    mondayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    mondaySelected = false;
                }
            }
        });
        tuesdayView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!tuesdaySelected) {
                    tuesdayView.setBackgroundResource(R.drawable.weekdays_selection);
                    tuesdaySelected = true;
                } else {
                    tuesdayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    tuesdaySelected = false;
                }
            }
        });
        wednesdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!wednesdaySelected) {
                    wednesdayView.setBackgroundResource(R.drawable.weekdays_selection);
                    wednesdaySelected = true;
                } else {
                    wednesdayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    wednesdaySelected = false;
                }
            }
        });
        thursdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!thursdaySelected) {
                    thursdayView.setBackgroundResource(R.drawable.weekdays_selection);
                    thursdaySelected = true;
                } else {
                    thursdayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    thursdaySelected = false;
                }
            }
        });
        fridayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!fridaySelected) {
                    fridayView.setBackgroundResource(R.drawable.weekdays_selection);
                    fridaySelected = true;
                } else {
                    fridayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    fridaySelected = false;
                }
            }
        });
        saturdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!saturdaySelected) {
                    saturdayView.setBackgroundResource(R.drawable.weekdays_selection);
                    saturdaySelected = true;
                } else {
                    saturdayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    saturdaySelected = false;
                }
            }
        });

        // The dialog is created before the Cancel and OK listeners are set, because those
        // listeners capture it in order to dismiss it.
        final AlertDialog dialog = alertDialog.create();

        Spinner eventTypeSpinner = view.findViewById(R.id.event_type_spinner);

        eventTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position indexes eventTypes directly, so position 1 gives "Drink
                // Water".
                eventName = eventTypes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter adapterSpinner = new ArrayAdapter(this, android.R.layout.simple_spinner_item, eventTypes);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        eventTypeSpinner.setAdapter(adapterSpinner);


        NumberPicker hourPicker = view.findViewById(R.id.hour_picker);
        // The hour picker runs from 1 to 23 and wraps; it starts at the hour field and writes
        // every change back to that field.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(1);
        hourPicker.setValue(hour);
        hourPicker.setWrapSelectorWheel(true);
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                hour = i1;
            }
        });

        NumberPicker minutePicker = view.findViewById(R.id.minutes_picker);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(minute);
        minutePicker.setDisplayedValues(minuteLabels);
        minutePicker.setWrapSelectorWheel(true);
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newVal) {
                // Because minuteLabels[i] is "i", this parse returns newVal itself; for example,
                // position 7 gives minute 7.
                minute = Integer.parseInt(minuteLabels[newVal]);
            }
        });

        view.findViewById(R.id.cancel_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without changing the list or the unsaved flag.
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View view) {
                // The alarm object is filled from the shared dialog state when OK is pressed.
                final VibrationAlarmData data = VibrationAlarmData.getInstance();

                data.setSwitch_on_off(true);
                data.setEvent_name(eventName);
                data.setEvent_time_hour(hour);
                data.setEvent_time_minutes(minute);
                // The code is built day by day from Sunday to Saturday. With Monday, Wednesday and
                // Friday chosen, weekCode becomes "-M-W-F-" and eventDays becomes "Mon Wed Fri ".
                // Tuesday and Thursday share 'T', and Sunday and Saturday share 'S', so only the
                // position tells them apart.
                weekCode = "";
                if (sundaySelected) {
                    eventDays = eventDays + "Sun ";
                    weekCode = weekCode + "S";
                } else
                    weekCode = weekCode + "-";

                if (mondaySelected) {
                    eventDays = eventDays + "Mon ";
                    weekCode = weekCode + "M";
                } else
                    weekCode = weekCode + "-";

                if (tuesdaySelected) {
                    eventDays = eventDays + "Tue ";
                    weekCode = weekCode + "T";
                } else
                    weekCode = weekCode + "-";

                if (wednesdaySelected) {
                    eventDays = eventDays + "Wed ";
                    weekCode = weekCode + "W";
                } else
                    weekCode = weekCode + "-";

                if (thursdaySelected) {
                    eventDays = eventDays + "Thu ";
                    weekCode = weekCode + "T";
                } else
                    weekCode = weekCode + "-";

                if (fridaySelected) {
                    eventDays = eventDays + "Fri ";
                    weekCode = weekCode + "F";
                } else
                    weekCode = weekCode + "-";

                if (saturdaySelected) {
                    eventDays = eventDays + "Sat ";
                    weekCode = weekCode + "S";
                } else
                    weekCode = weekCode + "-";

                // All seven positions as '-' means no day was chosen. The alarm is then not
                // stored, and the dialog stays open so a day can be chosen.
                if(weekCode.equalsIgnoreCase("-------")){
                    Toast.makeText(ActivityVibrationAlarm.this, "Please select a day",Toast.LENGTH_LONG).show();
                    return;
                }
                // Once the day check passes, the list counts as changed and the dialog closes
                // before the day flags are copied into the alarm.
                hasUnsavedChanges = true;
                dialog.dismiss();


                data.setSunday(sundaySelected);
                data.setMonday(mondaySelected);
                data.setTuesday(tuesdaySelected);
                data.setWednesday(wednesdaySelected);
                data.setThrusday(thursdaySelected);
                data.setFriday(fridaySelected);
                data.setSaturday(saturdaySelected);
                data.setEventDays(eventDays);
                data.setWeeks(weekCode);

                // When five alarms already exist, the new one is not added, even though
                // hasUnsavedChanges was set above.
                if (alarmList.size() < 5) {
                    // The index is set before the add, so it is the new alarm's position in the
                    // list; the band slot and the server's alarm id are that plus one.
                    data.setIndex(alarmList.size());
                    alarmList.add(data);
                    // A new adapter is built on the grown list and attached, so the new row
                    // appears.
                    adapter = new AdapterVibrationAlarm(ActivityVibrationAlarm.this, alarmList, ActivityVibrationAlarm.this);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // Reaching five alarms hides the add button, matching the check in onCreate.
                    if (alarmList.size() == 5) {
                        addButton.setVisibility(View.GONE);
                    }
                }

            }
        });

        dialog.show();
    }


    /**
     * Starts a sync only when the band is connected. It sends the first alarm and leaves the rest
     * to the callback chain in sendAlarm; with an empty list nothing is sent or saved and the
     * activity stays open.
     */
    private void syncAlarms() {

        if (BluetoothAPIManager.bleOperation.isConnected()) {
            // Beans of an earlier, unfinished sync are dropped so every alarm is sent again.
            alarmBeans.clear();
            sendIndex = 0;
            if (!alarmList.isEmpty())
                sendAlarm(alarmList.get(sendIndex));
        } else {
            Toast.makeText(context, context.getString(R.string.please_connect_the_device), Toast.LENGTH_SHORT).show();
        }
    }

    // Sends the alarms to the device one after another; once all are accepted the list is saved to the server.
    private void sendAlarm(final VibrationAlarmData alarm) {

        // Maps the event name to a band event type, ignoring case: "Medicine" gives 2, "Drink
        // Water" gives 3 and "Alarm" gives 1. A name that matches none of these stays 0.
        int eventType = 0;
        if (alarm.getEvent_name().equalsIgnoreCase(eventTypes[0]))
            eventType = 2;
        else if (alarm.getEvent_name().equalsIgnoreCase(eventTypes[1]))
            eventType = 3;
        else if (alarm.getEvent_name().equalsIgnoreCase(eventTypes[2]))
            eventType = 1;

        // A switched-off alarm is sent with type 0 whatever its name; for example, a disabled
        // "Medicine" alarm goes out as 0, not 2.
        if (!alarm.getSwitch_on_off())
            eventType = 0;

        // The device slot is the stored index plus one. The callback drives the chain: the next
        // alarm is sent only after the device reports success for this one, so alarms go out
        // strictly one at a time in list order. The band's days run Monday to Saturday; Sunday
        // reaches only the server's week code.
        BluetoothAPIManager.bleOperation.command_setClock(alarm.getIndex() + 1, eventType, alarm.getEvent_time_hour(),
                alarm.getEvent_time_minutes(), alarm.getSwitch_on_off(), alarm.isMonday(), alarm.isTuesday(), alarm.isWednesday(),
                alarm.isThrusday(), alarm.isFriday(), alarm.isSaturday(), new BaseBleOperation.ResultNotifyCallback() {
                    @Override
                    public void onResultNotify(boolean isSuccess) {
                        // For each accepted alarm, the whole list is stored locally and the list
                        // view is refreshed before the server bean is built.
                        if (isSuccess) {

                            UserDataManager.getInstance(context).saveVibrationAlarmSettings(alarmList);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            SaveAlarmSettingReq.AlarmListBean bean = new SaveAlarmSettingReq.AlarmListBean();
                            bean.setActive(alarm.getSwitch_on_off());
                            // The server's alarm id matches the band slot, so stored index 0 is
                            // sent as "1".
                            bean.setAlarmId(String.valueOf(alarm.getIndex() + 1));
                            bean.setLabel(alarm.getEvent_name());
                            bean.setWeek(alarm.getWeeks());

                            // The time is sent as zero-padded hours, minutes and seconds; hour 7
                            // and minute 5 become "07:05:00".
                            String hourString = String.format("%02d", alarm.getEvent_time_hour());
                            String minuteString = String.format("%02d", alarm.getEvent_time_minutes());
                            String seconds = "00";

                            String timeString = hourString + ":" + minuteString + ":" + seconds;

                            bean.setTime(timeString);
                            alarmBeans.add(bean);

                            // The sizes match only when every alarm has been accepted in this run,
                            // because alarmBeans was cleared when the run started. Only then is
                            // the whole set posted in one request.
                            if (alarmList.size() == alarmBeans.size()) {
                                SaveAlarmSettingReq req = new SaveAlarmSettingReq();
                                req.setAlarmListBeans(alarmBeans);

                                CoveUserAppSettings.saveAlarmSettings(req, new CoveApiListener() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        onSettingsSaved((SaveAlarmSettingRes) response);
                                    }

                                    @Override
                                    public void onError(Object error) {
                                        onSaveFailed((CoveApiErrorModel) error);
                                    }


                                    // On a successful server save, the list is stored again, the
                                    // unsaved flag is cleared and the activity closes.
                                    public void onSettingsSaved(SaveAlarmSettingRes aliveRes) {
                                        UserDataManager.getInstance(context).saveVibrationAlarmSettings(alarmList);
                                        Toast.makeText(context, getResources().getString(R.string.settings_updated), Toast.LENGTH_SHORT).show();
                                        hasUnsavedChanges = false;
                                        ActivityVibrationAlarm.this.finish();
                                    }

                                    // On failure the activity stays open and hasUnsavedChanges
                                    // stays set, so Save can be pressed again, which reruns the
                                    // whole chain from the first alarm.
                                    public void onSaveFailed(CoveApiErrorModel errorModel) {
                                        Toast.makeText(context, "Settings could not be saved", Toast.LENGTH_LONG).show();
                                    }
                                });

                                // The activity closes only once the server confirms the save.
                                UserDataManager.getInstance(context).saveVibrationAlarmSettings(alarmList);
                            } else {
                                // Otherwise the next alarm in list order is sent from inside this
                                // callback, which keeps only one command in flight at a time.
                                sendIndex += 1;
                                sendAlarm(alarmList.get(sendIndex));
                            }

                        } else {
                            // A rejected command ends the chain: no further alarms are sent and
                            // nothing is posted to the server. The next Save starts again from the
                            // first alarm.
                            Toast.makeText(context, context.getString(R.string.please_connect_the_device), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void updateAlarmData(final int index) {

        // Beans from an unfinished sync are dropped here as well.
        alarmBeans.clear();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.GenericDialog);
        View view = getLayoutInflater().inflate(R.layout.add_event_popup, null);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);

        eventDays = "";

        sundaySelected = false;
        mondaySelected = false;
        tuesdaySelected = false;
        wednesdaySelected = false;
        thursdaySelected = false;
        fridaySelected = false;
        saturdaySelected = false;

        // The on/off state is read now and written back on OK, so editing an alarm never changes
        // it.
        boolean switchChecked = alarmList.get(index).getSwitch_on_off();

        editHour = alarmList.get(index).getEvent_time_hour();
        editMinute = alarmList.get(index).getEvent_time_minutes();
        eventName = alarmList.get(index).getEvent_name();

        final VibrationAlarmData data = VibrationAlarmData.getInstance();
        data.setSwitch_on_off(alarmList.get(index).getSwitch_on_off());
        // The edited alarm keeps its band slot.
        data.setIndex(alarmList.get(index).getIndex());


        sundayView = view.findViewById(R.id.sunday);
        mondayView = view.findViewById(R.id.monday);
        tuesdayView = view.findViewById(R.id.tuesday);
        wednesdayView = view.findViewById(R.id.wednesday);
        thursdayView = view.findViewById(R.id.thrusday);
        fridayView = view.findViewById(R.id.friday);
        saturdayView = view.findViewById(R.id.saturday);

        // The day flags and backgrounds start from the stored alarm, so the toggle listeners below
        // flip from its current days.
        if (alarmList.get(index).isSunday()) {
            sundayView.setBackgroundResource(R.drawable.weekdays_selection);
            sundaySelected = true;
        }
        if (alarmList.get(index).isMonday()) {
            mondayView.setBackgroundResource(R.drawable.weekdays_selection);
            mondaySelected = true;
        }
        if (alarmList.get(index).isTuesday()) {
            tuesdayView.setBackgroundResource(R.drawable.weekdays_selection);
            tuesdaySelected = true;
        }
        if (alarmList.get(index).isWednesday()) {
            wednesdayView.setBackgroundResource(R.drawable.weekdays_selection);
            wednesdaySelected = true;
        }
        if (alarmList.get(index).isThrusday()) {
            thursdayView.setBackgroundResource(R.drawable.weekdays_selection);
            thursdaySelected = true;
        }
        if (alarmList.get(index).isFriday()) {
            fridayView.setBackgroundResource(R.drawable.weekdays_selection);
            fridaySelected = true;
        }
        if (alarmList.get(index).isSaturday()) {
            saturdayView.setBackgroundResource(R.drawable.weekdays_selection);
            saturdaySelected = true;
        }

        sundayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sundaySelected) {
                    sundayView.setBackgroundResource(R.drawable.weekdays_selection);
                    sundaySelected = true;
                } else {
                    sundayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    sundaySelected = false;
                }
            }
        });
        mondayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mondaySelected) {
                    mondayView.setBackgroundResource(R.drawable.weekdays_selection);
                    mondaySelected = true;
                } else {
                    mondayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    mondaySelected = false;
                }
            }
        });
        tuesdayView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!tuesdaySelected) {
                    tuesdayView.setBackgroundResource(R.drawable.weekdays_selection);
                    tuesdaySelected = true;
                } else {
                    tuesdayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    tuesdaySelected = false;
                }
            }
        });
        wednesdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!wednesdaySelected) {
                    wednesdayView.setBackgroundResource(R.drawable.weekdays_selection);
                    wednesdaySelected = true;
                } else {
                    wednesdayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    wednesdaySelected = false;
                }
            }
        });
        thursdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!thursdaySelected) {
                    thursdayView.setBackgroundResource(R.drawable.weekdays_selection);
                    thursdaySelected = true;
                } else {
                    thursdayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    thursdaySelected = false;
                }
            }
        });
        fridayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!fridaySelected) {
                    fridayView.setBackgroundResource(R.drawable.weekdays_selection);
                    fridaySelected = true;
                } else {
                    fridayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    fridaySelected = false;
                }
            }
        });
        saturdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!saturdaySelected) {
                    saturdayView.setBackgroundResource(R.drawable.weekdays_selection);
                    saturdaySelected = true;
                } else {
                    saturdayView.setBackgroundResource(R.drawable.weekdays_unselected);
                    saturdaySelected = false;
                }
            }
        });

        final AlertDialog dialog = alertDialog.create();

        Spinner eventTypeSpinner = view.findViewById(R.id.event_type_spinner);

        eventTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                eventName = eventTypes[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter adapterSpinner = new ArrayAdapter(this, android.R.layout.simple_spinner_item, eventTypes);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        eventTypeSpinner.setAdapter(adapterSpinner);
        // The stored event name selects the spinner's starting item, so an OK without touching the
        // spinner keeps the old type.
        eventTypeSpinner.setSelection(adapterSpinner.getPosition(eventName));

        // The hour field starts at the stored hour, so an OK without touching the picker keeps it.
        hour = editHour;


        NumberPicker hourPicker = view.findViewById(R.id.hour_picker);
        hourPicker.setMaxValue(23);
        // The hour range is the same 1..23 as in the add dialog.
        hourPicker.setMinValue(1);
        hourPicker.setValue(editHour);
        hourPicker.setWrapSelectorWheel(true);
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int newVal) {
                hour = newVal;
            }
        });

        NumberPicker minutePicker = view.findViewById(R.id.minutes_picker);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        // Finds the picker position whose label equals the stored minute. With labels "0" to "59"
        // this is the minute itself, so minute 30 gives position 30; index1 stays -1 if no label
        // matches.
        int index1 = -1;
        for (int i = 0; i < minuteLabels.length; i++) {
            if (minuteLabels[i].equalsIgnoreCase(String.valueOf(editMinute))) {
                index1 = i;
                break;
            }
        }

        // The minute field starts at the stored minute, for the same reason as the hour.
        minute = editMinute;
        minutePicker.setValue(index1);
        minutePicker.setDisplayedValues(minuteLabels);
        minutePicker.setWrapSelectorWheel(true);
        minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newVal) {
                minute = Integer.parseInt(minuteLabels[newVal]);
            }
        });

        view.findViewById(R.id.cancel_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.ok_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setSwitch_on_off(switchChecked);
                data.setEvent_name(eventName);
                data.setEvent_time_hour(hour);
                data.setEvent_time_minutes(minute);
                // eventDays is cleared only when at least one day is chosen; when none is chosen,
                // the check below returns before eventDays is stored.
                if (sundaySelected || mondaySelected || tuesdaySelected || wednesdaySelected ||
                        thursdaySelected || fridaySelected || saturdaySelected)
                    eventDays = "";
                // Builds the same Sunday-first week code as addEvent, for example "S-----S" for
                // weekends only.
                weekCode = "";
                if (sundaySelected) {
                    eventDays = eventDays + "Sun ";
                    weekCode = weekCode + "S";
                } else
                    weekCode = weekCode + "-";
                if (mondaySelected) {
                    eventDays = eventDays + "Mon ";
                    weekCode = weekCode + "M";
                } else
                    weekCode = weekCode + "-";
                if (tuesdaySelected) {
                    eventDays = eventDays + "Tue ";
                    weekCode = weekCode + "T";
                } else
                    weekCode = weekCode + "-";
                if (wednesdaySelected) {
                    eventDays = eventDays + "Wed ";
                    weekCode = weekCode + "W";
                } else
                    weekCode = weekCode + "-";
                if (thursdaySelected) {
                    eventDays = eventDays + "Thu ";
                    weekCode = weekCode + "T";
                } else
                    weekCode = weekCode + "-";
                if (fridaySelected) {
                    eventDays = eventDays + "Fri ";
                    weekCode = weekCode + "F";
                } else
                    weekCode = weekCode + "-";
                if (saturdaySelected) {
                    eventDays = eventDays + "Sat ";
                    weekCode = weekCode + "S";
                } else
                    weekCode = weekCode + "-";


                if(weekCode.equalsIgnoreCase("-------")){
                    Toast.makeText(ActivityVibrationAlarm.this, "Please select a day",Toast.LENGTH_LONG).show();
                    return;
                }
                // As in addEvent, the list counts as changed only once at least one day is chosen.
                hasUnsavedChanges = true;
                dialog.dismiss();

                data.setSunday(sundaySelected);
                data.setMonday(mondaySelected);
                data.setTuesday(tuesdaySelected);
                data.setWednesday(wednesdaySelected);
                data.setThrusday(thursdaySelected);
                data.setFriday(fridaySelected);
                data.setSaturday(saturdaySelected);
                data.setEventDays(eventDays);
                data.setWeeks(weekCode);

                // The entry is replaced at the given position. The list size does not change, so
                // the existing adapter is only notified, not rebuilt.
                alarmList.set(index, data);
                adapter.notifyDataSetChanged();

            }
        });

        dialog.show();
    }

    @Override
    public void checkSwitch(List<VibrationAlarmData> list) {
        alarmList = list;
    }

    /**
     * Asks whether to save before leaving. OK runs the same sync as the Save button through
     * performClick, so the activity closes only after the server save; Cancel closes at once
     * without syncing.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.save_settings));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                saveButton.performClick();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges)
            showSaveDialog();
        else
            super.onBackPressed();
    }
}
