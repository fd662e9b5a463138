/*
 * Lets the user choose which phone events (calls, SMS, and notifications from selected apps) are
 * forwarded, and stores those choices. onCreate restores the three master switches from
 * UserDataManager and, on first use, seeds the per-app list from two parallel resource arrays.
 * saveAppData() then copies the installed apps into visibleAppNotifications, the list the adapter
 * draws. Toggling one app row calls back into saveAppData(List, String, boolean), which saves that
 * flag at once. The call and SMS switches are saved only when the save button's server request
 * succeeds. Permission requests use codes 121 (phone state) and 212 (SMS), which
 * onRequestPermissionsResult tells apart.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.AppNotificationInterface;
import com.renvaria.android.fhscore.settings.adapter.AdapterAppList;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.userappsetting.SaveNotificationSettingsReq;
import com.renvaria.coveaccess.userappsetting.SaveNotificationSettingsRes;
import com.renvaria.utils.permissions.PermissionUtils;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.AppNotificationData;
import com.example.covepreferences.data.NotificationSettings;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ActivityNotifications extends AppCompatActivity implements AppNotificationInterface {

    /**
     * Holds this activity so the anonymous listeners can pass a Context to PermissionUtils.
     */
    private Context context;
    private Switch appNotificationSwitch;
    private Switch callNotificationSwitch;
    private Switch smsNotificationSwitch;
    private RecyclerView appListRecyclerView;
    private ImageView backArrow;
    private AdapterAppList appListAdapter;
    /**
     * Full per-app list as stored in UserDataManager, including apps that are not installed; it is
     * reloaded from storage before each single-app update.
     */
    List<AppNotificationData> appNotifications ;
    /**
     * Only installed apps. The adapter keeps this same instance, so it is cleared and refilled in
     * place rather than replaced, and then the adapter is notified.
     */
    private List<AppNotificationData> visibleAppNotifications;
    private UserDataManager userDataManager;
    private TextView saveButton;
    /**
     * Wires the views and restores the saved state. The adapter must exist before saveAppData()
     * runs, because that method calls notifyDataSetChanged on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notifications);
        context = this;
        userDataManager = UserDataManager.getInstance(this);
        // Package names and display names are read as parallel arrays: index i of one pairs with
        // index i of the other, so app_name_list must be at least as long as app_package_list.
        String[] result = getResources().getStringArray(R.array.app_package_list);
        String[] appName  = getResources().getStringArray(R.array.app_name_list);
        visibleAppNotifications = new ArrayList<>();
        appNotifications = new ArrayList<>();
        appNotificationSwitch = findViewById(R.id.switch_app_notification);
        callNotificationSwitch = findViewById(R.id.switch_call_notification);
        smsNotificationSwitch = findViewById(R.id.switch_sms_notification);
        backArrow = findViewById(R.id.back_arrow_notifications);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appListRecyclerView = findViewById(R.id.app_list_recyclerview);
        // The adapter gets visibleAppNotifications while it is still empty and gets this activity
        // as its AppNotificationInterface callback.
        appListAdapter = new AdapterAppList(this,visibleAppNotifications,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        appListRecyclerView.setLayoutManager(layoutManager);
        appListRecyclerView.setAdapter(appListAdapter);
        saveButton = findViewById(R.id.save_notification_settings_button);
        // With no saved settings, the switches keep their layout defaults and the app list keeps
        // its layout visibility.
        if ( userDataManager.getNotificationsData() != null) {

            smsNotificationSwitch.setChecked(userDataManager.getNotificationsData().isSms_notifications());
            callNotificationSwitch.setChecked(userDataManager.getNotificationsData().isCall_notifications());
            appNotificationSwitch.setChecked(userDataManager.getNotificationsData().isApp_notifications());
           // The app list is shown only while app notifications are on, the same rule the app
           // switch listener applies later.
           if ( userDataManager.getNotificationsData().isApp_notifications() ) {
               appListRecyclerView.setVisibility(View.VISIBLE);
           } else {
               appListRecyclerView.setVisibility(View.GONE);
           }
        }

        callNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only turning the switch on needs the phone-state permission; turning it off does
                // nothing here.
                if ( b ) {
                    PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE, new PermissionUtils.PermissionAskListener() {
                        @Override
                        public void onPermissionAsk() {

                            // Request code 121 sends the result to the call branch of
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(ActivityNotifications.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 121);
                            // The switch is reset while the permission is still pending;
                            // onRequestPermissionsResult turns it back on once the grant arrives.
                            // Setting false calls this listener again, but the false branch does
                            // nothing.
                            callNotificationSwitch.setChecked(false);
                        }

                        @Override
                        public void onPermissionPreviouslyDenied() {
                            ActivityCompat.requestPermissions(ActivityNotifications.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 121);
                            callNotificationSwitch.setChecked(false);
                        }

                        @Override
                        public void onPermissionDisabled() {
                            ActivityCompat.requestPermissions(ActivityNotifications.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 121);
                            callNotificationSwitch.setChecked(false);
                        }

                        @Override
                        public void onPermissionGranted() {

                            // Even with the permission, the call feature needs this package in the
                            // secure setting that lists enabled notification listeners. If it is
                            // missing or absent, the user is sent to the system screen to enable
                            // it.
                            if ( !(Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners") != null &&  Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners").contains(getApplicationContext().getPackageName())) ) {
                                //service is not enabled case
                                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));

                            }
                        }
                    });
                }
            }
        });
        smsNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                if ( checked ) {
                    // Same pattern as the call switch, but for RECEIVE_SMS with request code 212.
                    PermissionUtils.checkPermission(context, Manifest.permission.RECEIVE_SMS, new PermissionUtils.PermissionAskListener() {
                        @Override
                        public void onPermissionAsk() {

                            ActivityCompat.requestPermissions(ActivityNotifications.this, new String[]{Manifest.permission.RECEIVE_SMS}, 212);
                            smsNotificationSwitch.setChecked(false);
                        }

                        @Override
                        public void onPermissionPreviouslyDenied() {
                            ActivityCompat.requestPermissions(ActivityNotifications.this, new String[]{Manifest.permission.RECEIVE_SMS}, 212);
                            smsNotificationSwitch.setChecked(false);
                        }

                        @Override
                        public void onPermissionDisabled() {
                            ActivityCompat.requestPermissions(ActivityNotifications.this, new String[]{Manifest.permission.RECEIVE_SMS}, 212);
                            smsNotificationSwitch.setChecked(false);
                        }

                        @Override
                        public void onPermissionGranted() {

                        }
                    });
                }
            }
        });
        // First run: builds one unchecked entry per configured package and persists the list
        // before filtering. For example, three configured packages give three stored entries; if
        // two are installed, the screen shows two rows.
        if (userDataManager.getAppNotificationsData() == null ) {
            visibleAppNotifications.clear();
            appNotifications = new ArrayList<>();
            for ( int i = 0 ; i < result.length; i++ ) {
                AppNotificationData appNotificationData = new AppNotificationData();
                appNotificationData.setPackageName(result[i]);
                appNotificationData.setChecked(false);
                appNotificationData.setAppName(appName[i]);
                appNotifications.add(appNotificationData);
            }
            userDataManager.saveAppNotificationsSettings(appNotifications);
            saveAppData();
        } else {
            // The stored list already exists, so it is only filtered into the visible list.
            saveAppData();
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // NotificationSettings is a shared instance obtained from getInstance; it is
                // filled from the switches and written to storage only on success.
                NotificationSettings notificationSettings = NotificationSettings.getInstance();
                notificationSettings.setSms_notifications(smsNotificationSwitch.isChecked());
                notificationSettings.setCall_notifications(callNotificationSwitch.isChecked());
                notificationSettings.setApp_notifications(appNotificationSwitch.isChecked());

                // The server request carries just the call and SMS states. Do-not-disturb is
                // always sent as inactive, and the app switch state is not part of the request.
                SaveNotificationSettingsReq.SmsBean smsBean = new SaveNotificationSettingsReq.SmsBean();
                smsBean.setActive(smsNotificationSwitch.isChecked());
                SaveNotificationSettingsReq.CallBean callBean = new SaveNotificationSettingsReq.CallBean();
                callBean.setActive(callNotificationSwitch.isChecked());
                SaveNotificationSettingsReq.DndBean dndBean = new SaveNotificationSettingsReq.DndBean();
                dndBean.setActive(false);
                SaveNotificationSettingsReq req = new SaveNotificationSettingsReq();
                req.setCall(callBean);
                req.setSms(smsBean);
                req.setDnd(dndBean);
                // Runs asynchronously; the activity stays open until the success callback.
                CoveUserAppSettings.saveNotificationSettings(req, new CoveApiListener<SaveNotificationSettingsRes, CoveApiErrorModel>() {
                    @Override
                    public void onSuccess(SaveNotificationSettingsRes response) {
                        handleSaveSuccess(response);
                    }

                    @Override
                    public void onError(CoveApiErrorModel error) {
                        handleSaveError(error);
                    }

                    // Local storage is updated only after the server accepts, so a failed request
                    // leaves the previous local settings unchanged.
                    public void handleSaveSuccess(SaveNotificationSettingsRes response) {
                        userDataManager.saveNotificationsSettings(notificationSettings);
                        finish();
                        Toast.makeText(ActivityNotifications.this,getResources().getString(R.string.settings_updated),Toast.LENGTH_SHORT).show();
                    }
                    public void handleSaveError(CoveApiErrorModel coveApiErrormodel) {
                        Timber.e("Saving notification settings failed: %s", coveApiErrormodel);
                        Toast.makeText(ActivityNotifications.this, "Settings could not be saved. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Turning on app notifications is allowed only while this package is an enabled
        // notification listener.
        appNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean visible) {
                // Listener access is already granted, so the list just follows the switch.
                if ( Settings.Secure.getString(ActivityNotifications.this.getContentResolver(), "enabled_notification_listeners") != null && (Settings.Secure.getString(ActivityNotifications.this.getContentResolver(), "enabled_notification_listeners")).contains(getApplicationContext().getPackageName()) ) {
                    if ( visible ) {
                        appListRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        appListRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if ( !visible ) {
                        appListRecyclerView.setVisibility(View.GONE);
                    } else {
                        // Without listener access, the system settings screen is opened and the
                        // switch is set back to off, which runs this listener again with false and
                        // hides the list.
                        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                        appNotificationSwitch.setChecked(false);
                    }
                }

            }
        });
    }

    /**
     * Rebuilds the visible list from storage, keeping only apps that have a launch intent. The
     * copies are new objects, so a row toggle does not change stored entries directly.
     */
    public void saveAppData() {
        visibleAppNotifications.clear();
        // Assumes the stored list is non-null; onCreate guarantees this by seeding it when it is
        // missing.
        List<AppNotificationData> appNotificationsData = userDataManager.getAppNotificationsData();
        for ( int i = 0; i < appNotificationsData.size(); i++ ) {
            if ( isAppInstalled(appNotificationsData.get(i).getPackageName())) {
                Timber.d(""+appNotificationsData.get(i).getPackageName()+appNotificationsData.get(i).getChecked());
                AppNotificationData appNotificationData = new AppNotificationData();
                appNotificationData.setAppName(appNotificationsData.get(i).getAppName());
                appNotificationData.setPackageName(appNotificationsData.get(i).getPackageName());
                appNotificationData.setChecked(appNotificationsData.get(i).getChecked());
                visibleAppNotifications.add(appNotificationData);
            }
        }
        appListAdapter.notifyDataSetChanged();


    }

    /**
     * Called by the adapter when one app row is toggled. It reloads the full stored list, changes
     * only the first matching entry and saves the whole list.
     */
    @Override
    public void saveAppData(List<AppNotificationData> appData, String appName, boolean checkedStatus) {

        appNotifications = userDataManager.getAppNotificationsData();
        for ( int i = 0; i < appNotifications.size(); i++ ) {
            // The appName argument is compared, ignoring case, with each stored package name, so
            // callers must pass the package name. With no match, nothing changes but the list is
            // still saved.
            if ( appName.equalsIgnoreCase(appNotifications.get(i).getPackageName())) {
                appNotifications.get(i).setChecked(checkedStatus);
                break;
            }
        }
        userDataManager.saveAppNotificationsSettings(appNotifications);
    }

    /**
     * An app counts as installed only if it has a launcher intent, so installed packages with no
     * launchable activity are hidden from the list.
     */
    protected boolean isAppInstalled(String packageName) {
        Intent myIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (myIntent == null) {
            return false;
        }

        return true;
    }

    /**
     * Completes the permission flows started by the call and SMS switches.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if ( requestCode == 121) {
            // If the grant is confirmed, the call switch is turned on. This runs its listener
            // again, and with the permission now granted it goes to the notification-listener
            // check.
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callNotificationSwitch.setChecked(true);
            }

            // When the grant is not confirmed, the system listener settings screen is opened
            // whenever this package is not an enabled notification listener.
            else if ( Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners") == null || !(Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners")).contains(getApplicationContext().getPackageName()) ) {
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }
        } else if ( requestCode == 212 ){
            // As for calls, the SMS switch is turned on only when the grant is confirmed.
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                smsNotificationSwitch.setChecked(true);
            }
        }

    }
}
