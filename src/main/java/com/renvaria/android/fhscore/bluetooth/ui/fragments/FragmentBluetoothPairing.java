/*
 * Shows the result of a band pairing attempt and, when it worked, copies the user's app settings
 * from the server into local storage. onViewCreated wires the views and a presenter, then posts a
 * check of the static FragmentPairingDevice.isPaired flag. If pairing worked, the check shows the
 * done state and fetches settings. If not, it shows the retry state and counts the failure in a
 * static counter that outlives each instance; from the third failure on, a troubleshooting
 * snackbar appears. The Next button goes through the presenter, and onNextClicked, the contract
 * callback, either opens the dashboard or returns to the device list.
 */
package com.renvaria.android.fhscore.bluetooth.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.bluetooth.presenter.PresenterBluetoothPairing;
import com.renvaria.android.fhscore.bluetooth.presenter.contractinterfaces.ContractorBluetoothPairing;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard;
import com.renvaria.android.fhscore.websupport.ActivityInAppWebViewer;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.userappsetting.GetAllUserAppSettingsRes;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.DisplayModeData;
import com.example.covepreferences.data.NotificationSettings;
import com.example.covepreferences.data.SedentaryReminderData;
import com.example.covepreferences.data.VibrationAlarmData;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentBluetoothPairing extends Fragment implements ContractorBluetoothPairing {

    /**
     * Made visible by the posted check in both outcomes, with an image for success or failure.
     */
    private ImageView bandStatusImage;
    private TextView statusText;
    private Button nextButton;
    /**
     * Static, so failures add up across the new instances created for each pairing attempt; a
     * successful check sets it back to zero.
     */
    private static int retryCount = 0;

    private PresenterBluetoothPairing presenter;
    private CoordinatorLayout coordinatorLayout;
    private SessionManager sessionManager;
    private UserDataManager userDataManager;

    /**
     * Created empty on each onViewCreated, filled from the server alarm list and then saved as one
     * list.
     */
    private List<VibrationAlarmData> vibrationAlarmList;

    public FragmentBluetoothPairing() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; all state comes from the static pairing flag and singletons.
     */
    public static FragmentBluetoothPairing newInstance() {
        FragmentBluetoothPairing fragment = new FragmentBluetoothPairing();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fragment_bluetooth_pairing, container, false);
    }

    /**
     * View setup must finish before the posted check runs, because the check writes to statusText,
     * nextButton and bandStatusImage.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vibrationAlarmList = new ArrayList<>();
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinate_layout);
        statusText = (TextView) view.findViewById(R.id.pairing_screen_text);
        nextButton = (Button) view.findViewById(R.id.bluetooth_pairing_next);
        bandStatusImage = (ImageView) view.findViewById(R.id.band_status_image);
        sessionManager = SessionManager.getInstance(getContext());
        userDataManager = UserDataManager.getInstance(getContext());
        // The presenter gets this fragment as its contract view along with the hosting activity.
        presenter = new PresenterBluetoothPairing(this, getActivity());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.SubmitClicked();
            }
        });

        // A zero delay still defers the check to a later pass of the message queue of the thread
        // that created the Handler, so it runs after onViewCreated has returned rather than inside
        // it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set by FragmentPairingDevice before it replaces itself with this fragment, so it
                // holds the result of the attempt that just finished.
                if (FragmentPairingDevice.isPaired) {
                    bandStatusImage.setVisibility(View.VISIBLE);
                    bandStatusImage.setImageResource(R.drawable.succesfully_paired_band_icon);
                    statusText.setText(R.string.band_paired_successfully);
                    nextButton.setText(R.string.done);
                    nextButton.setVisibility(View.VISIBLE);
                    CoveUserAppSettings.getAllUserAppSettings(new CoveApiListener() {
                        @Override
                        public void onError(Object coveApiErrorModel) {
                            handleAppSettingsError((CoveApiErrorModel) coveApiErrorModel);
                        }

                        @Override
                        public void onSuccess(Object getAllUserAppSettingsRes) {
                            applyUserAppSettings((GetAllUserAppSettingsRes) getAllUserAppSettingsRes);
                        }

                        // Applies each settings section on its own and only if the response
                        // contains it; a missing section leaves that stored setting untouched.
                        public void applyUserAppSettings(GetAllUserAppSettingsRes getAllUserAppSettingsRes) {
                            if (getAllUserAppSettingsRes != null) {
                                if (getAllUserAppSettingsRes.getNotification() != null) {
                                    NotificationSettings notificationSettings = NotificationSettings.getInstance();
                                    // App notifications are always switched on here; only the call
                                    // and SMS flags follow the server.
                                    notificationSettings.setApp_notifications(true);
                                    notificationSettings.setCall_notifications(getAllUserAppSettingsRes.getNotification().getCall().isActive());
                                    notificationSettings.setSms_notifications(getAllUserAppSettingsRes.getNotification().getSms().isActive());
                                    userDataManager.saveNotificationsSettings(notificationSettings);
                                }

                                if (getAllUserAppSettingsRes.getDeviceSpecificParams() != null) {
                                    DisplayModeData displayModeData = DisplayModeData.getInstance();
                                    // The server's screen orientation value is stored as the
                                    // display mode without conversion.
                                    displayModeData.setDisplay_mode(getAllUserAppSettingsRes.getDeviceSpecificParams().getScreenOrientation());
                                    userDataManager.saveDisplayModeSettings(displayModeData);
                                }


                                if (getAllUserAppSettingsRes.getSedentaryAlert() != null) {
                                    SedentaryReminderData sedentaryReminderData = SedentaryReminderData.getInstance();
                                    sedentaryReminderData.setAlarm_on_off(getAllUserAppSettingsRes.getSedentaryAlert().isActive());
                                    String startTime = getAllUserAppSettingsRes.getSedentaryAlert().getStartTime();
                                    String endTime = getAllUserAppSettingsRes.getSedentaryAlert().getEndTime();
                                    String interval = getAllUserAppSettingsRes.getSedentaryAlert().getInterval();
                                    // Start and end times are read as hour and minute separated by
                                    // a colon, e.g. "07:30" gives hour 7 and minutes 30.
                                    String[] wakeTime = startTime.split(":");
                                    String[] sleepTime = endTime.split(":");
                                    String[] inactivityDuration = interval.split(":");
                                    sedentaryReminderData.setBeggining_time_hour(Integer.parseInt(wakeTime[0]));
                                    sedentaryReminderData.setBeggining_time_minutes(Integer.parseInt(wakeTime[1]));
                                    sedentaryReminderData.setEnd_time_hour(Integer.parseInt(sleepTime[0]));
                                    sedentaryReminderData.setEnd_time_minutes(Integer.parseInt(sleepTime[1]));

                                    // The interval maps to minutes: "01:00" gives 60, "01:30"
                                    // gives 90, any "02" hour gives 120, and any other value uses
                                    // only the minutes part, e.g. "00:45" gives 45.
                                    if (inactivityDuration[0].equalsIgnoreCase("01")
                                            && inactivityDuration[1].equalsIgnoreCase("00")) {
                                        sedentaryReminderData.setRemind_in(60);
                                    } else if (inactivityDuration[0].equalsIgnoreCase("01")
                                            && inactivityDuration[1].equalsIgnoreCase("30")) {
                                        sedentaryReminderData.setRemind_in(90);
                                    } else if (inactivityDuration[0].equalsIgnoreCase("02")) {
                                        sedentaryReminderData.setRemind_in(120);
                                    } else {
                                        sedentaryReminderData.setRemind_in(Integer.parseInt(inactivityDuration[1]));
                                    }
                                    userDataManager.saveSedentaryReminderSettings(sedentaryReminderData);
                                }

                                // Alarms are handled only when the alarm section exists and its
                                // list has entries; otherwise nothing is saved for alarms.
                                if (getAllUserAppSettingsRes.getAlarm() != null && !AppUtils.isEmpty(getAllUserAppSettingsRes.getAlarm().getList())) {
                                    for (int i = 0; i < getAllUserAppSettingsRes.getAlarm().getList().size(); i++) {
                                        VibrationAlarmData vibrationalarmData = VibrationAlarmData.getInstance();
                                        // Starts with all seven days; the day string built below
                                        // replaces this at the end of each iteration.
                                        vibrationalarmData.setEventDays("Sun Mon Tue Wed Thu Fri Sat");
                                        vibrationalarmData.setSwitch_on_off(getAllUserAppSettingsRes.getAlarm().getList().get(i).isActive());
                                        String days = "";
                                        String repeatDays = getAllUserAppSettingsRes.getAlarm().getList().get(i).getWeek();
                                        // The week string holds one character per day, starting
                                        // with Sunday, and '-' marks an off day. For example,
                                        // "S-T----" sets the Sunday and Tuesday flags and builds
                                        // "Sun Tue " with a trailing space. An empty string leaves
                                        // every flag unset and the days empty.
                                        if (!AppUtils.isEmpty(repeatDays)) {
                                            if (repeatDays.charAt(0) != '-') {
                                                days = days + "Sun ";
                                                vibrationalarmData.setSunday(true);
                                            }
                                            if (repeatDays.charAt(1) != '-') {
                                                days = days + "Mon ";
                                                vibrationalarmData.setMonday(true);
                                            }
                                            if (repeatDays.charAt(2) != '-') {
                                                days = days + "Tue ";
                                                vibrationalarmData.setTuesday(true);
                                            }
                                            if (repeatDays.charAt(3) != '-') {
                                                days = days + "Wed ";
                                                vibrationalarmData.setWednesday(true);
                                            }
                                            if (repeatDays.charAt(4) != '-') {
                                                days = days + "Thu ";
                                                vibrationalarmData.setThrusday(true);
                                            }
                                            if (repeatDays.charAt(5) != '-') {
                                                days = days + "Fri ";
                                                vibrationalarmData.setFriday(true);
                                            }
                                            if (repeatDays.charAt(6) != '-') {
                                                days = days + "Sat ";
                                                vibrationalarmData.setSaturday(true);
                                            }
                                        }
                                        // Alarm time is read as hour and minute separated by a
                                        // colon, e.g. "06:15" gives hour 6 and minute 15.
                                        String[] time = getAllUserAppSettingsRes.getAlarm().getList().get(i).getTime().split(":");
                                        vibrationalarmData.setEvent_time_minutes(Integer.parseInt(time[1]));
                                        vibrationalarmData.setEvent_time_hour(Integer.parseInt(time[0]));
                                        vibrationalarmData.setEvent_name(getAllUserAppSettingsRes.getAlarm().getList().get(i).getLabel());
                                        // The entry is added before its event days are set;
                                        // because the list holds the reference, the setEventDays
                                        // call below still changes the listed entry.
                                        vibrationAlarmList.add(vibrationalarmData);
                                        vibrationalarmData.setEventDays(days);
                                    }

                                    // The whole collected list is saved in one call.
                                    userDataManager.saveVibrationAlarmSettings(vibrationAlarmList);
                                }
                            }
                        }

                        // Errors are ignored: no local settings are changed and the paired UI
                        // stays as shown.
                        public void handleAppSettingsError(CoveApiErrorModel coveApiErrorModel) {
                        }
                    });

                    // Runs right after the settings request is started, not when it finishes.
                    retryCount = 0;
                } else {
                    statusText.setText(R.string.retry);
                    nextButton.setText(R.string.try_again);
                    nextButton.setVisibility(View.VISIBLE);
                    bandStatusImage.setImageResource(R.drawable.band_not_connected_icon);
                    bandStatusImage.setVisibility(View.VISIBLE);
                    // For example, three failed attempts in a row bring the count to 3 and show
                    // the snackbar, and every later failure shows it again until a success resets
                    // the count.
                    retryCount++;
                    if (retryCount >= 3) {
                        showConnectionFailedSnackbar();
                    }
                }
            }
        }, 0);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Does nothing when isvalid is false. When the band is paired, it records the paired session,
     * opens the dashboard with the "HomeScreen" action and finishes this activity so that Back
     * does not return to pairing. When it is not paired, it goes back to the device list for
     * another attempt.
     */
    @Override
    public void onNextClicked(boolean isvalid) {
        if (isvalid) {
            if (FragmentPairingDevice.isPaired) {
                sessionManager.createDevicePairedSession();
                Intent intent = new Intent(getContext(), ActivityDashboard.class);
                intent.setAction("HomeScreen");
                startActivity(intent);
                getActivity().finish();
            } else {
                loadFragment(FragmentBluetoothDeviceList.newInstance());
            }
        }
    }

    /**
     * Replaces whatever is in bluetooth_frame without adding to the back stack; a plain commit
     * throws if the activity has already saved its state.
     */
    public void loadFragment(Fragment fragment) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.bluetooth_frame, fragment);
        transaction.commit();
    }

    public void onButtonPressed(Uri uri) {

    }

    /**
     * Setting LENGTH_INDEFINITE after make replaces the LENGTH_LONG passed to make, so the bar
     * stays until it is dismissed or its action is used. The action opens the in-app web viewer
     * and passes the troubleshooting page under the "web_url_link" extra.
     */
    private void showConnectionFailedSnackbar() {

        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getString(R.string.connection_failed), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.resolve), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), ActivityInAppWebViewer.class);
                        intent.putExtra("web_url_link", "http://static.support.example/troubleshoot-v1.html");
                        getContext().startActivity(intent);
                    }
                });

        snackbar.setActionTextColor(getResources().getColor(R.color.white));

        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);

        snackbar.show();

    }
}
