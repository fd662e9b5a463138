/*
 * Shows the band settings screen, where each row either opens another settings activity or acts on
 * the band through BluetoothAPIManager.bleOperation. A display-mode change starts in a
 * number-picker dialog. The picker's listener keeps selectedDisplayMode and screenOrientation in
 * step, and saving sends a BLE screen-mode command, then a server save. Only after both succeed do
 * the on-screen label and the stored DisplayModeData change. Unpairing goes through a confirmation
 * dialog to a BLE disconnect and records success in SessionManager, which blocks repeat attempts;
 * the firmware row asks a connected band for its version before choosing between a popup and the
 * update screen.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveUserAppSettings;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.userappsetting.SaveDeviceSpecificParamsReq;
import com.renvaria.coveaccess.userappsetting.SaveDeviceSpecificParamsRes;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.DisplayModeData;
import com.jalribex.cuptime.blesdk.BaseBleOperation;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.jalribex.cuptime.blesdk.BraceletBleOperation;

import java.util.Arrays;

public class ActivityBandSettings extends CoreAppBaseActivity
{
    private RelativeLayout displayModeLayout;
    private RelativeLayout sedentaryReminderLayout;
    private RelativeLayout vibrationLayout;
    private RelativeLayout swapLayout;
    private RelativeLayout unpairLayout;
    private RelativeLayout notificationsLayout;
    private RelativeLayout firmwareUpdateLayout;


    private ImageView backArrow;

    private TextView displayModeValue;
    /**
     * Name of the mode chosen in the picker, one of DISPLAY_MODES.names(). It is set when the
     * picker opens and on each wheel change, and the save button reads it.
     */
    private String selectedDisplayMode;
    /**
     * Orientation string sent in the server save request, kept paired with selectedDisplayMode:
     * "LANDSCAPE" for Horizontal and "PORTRAIT" for Vertical.
     */
    private String screenOrientation;

    private Context context;
    private UserDataManager userDataManager;
    /**
     * Shared by unpairBand, which shows it during the disconnect, and firmwareUpToDatePopup, which
     * dismisses it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_settings);
        context = this;
        progressDialog = new ProgressDialog(context);
        userDataManager = UserDataManager.getInstance(context);

        displayModeLayout=(RelativeLayout)findViewById(R.id.display_mode_layout);
        sedentaryReminderLayout=(RelativeLayout)findViewById(R.id.sedentary_reminder_layout);
        vibrationLayout=(RelativeLayout)findViewById(R.id.vibration_layout);

        swapLayout=(RelativeLayout)findViewById(R.id.swap_layout);
        unpairLayout=(RelativeLayout)findViewById(R.id.unpair_layout);
        notificationsLayout=(RelativeLayout)findViewById(R.id.notifications_layout);
        firmwareUpdateLayout=(RelativeLayout)findViewById(R.id.firmware_update_layout);


           backArrow=(ImageView)findViewById(R.id.back_arrow_band_settings);
        backArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        displayModeValue=(TextView)findViewById(R.id.display_mode_value);
        // Maps the stored mode to a localized label, accepting both the server form and the enum
        // form in any case: "landscape" or "HORIZONTAL" gives the horizontal string, "portrait" or
        // "vertical" the vertical one. A stored value matching neither leaves the layout's text,
        // and no stored data shows vertical.
        if(userDataManager.getDsiplayModeData()!= null)
        {
            if(UserDataManager.getInstance(context).getDsiplayModeData().getDisplay_mode().equalsIgnoreCase("LANDSCAPE") || UserDataManager.getInstance(context).getDsiplayModeData().getDisplay_mode().equalsIgnoreCase("Horizontal") )
                displayModeValue.setText(getString(R.string.horizontal));
            if(UserDataManager.getInstance(context).getDsiplayModeData().getDisplay_mode().equalsIgnoreCase("PORTRAIT") || UserDataManager.getInstance(context).getDsiplayModeData().getDisplay_mode().equalsIgnoreCase(DISPLAY_MODES.Vertical.toString() ))
                displayModeValue.setText(getString(R.string.vertical));

        }
        else {
            displayModeValue.setText(getString(R.string.vertical));
        }

        displayModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayModePicker(getResources().getString(R.string.display_mode));
            }
        });
        sedentaryReminderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBandSettings.this,ActivitySedentaryReminder.class);
                startActivity(intent);
            }
        });
        vibrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBandSettings.this,ActivityVibrationAlarm.class);
                startActivity(intent);
            }
        });

        swapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBandSettings.this,ActivitySwapDevice.class);
                startActivity(intent);
            }
        });
        unpairLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session flag is set after a successful unpair, so once it is set this row
                // only shows a toast instead of the dialog.
                if(!SessionManager.getInstance(ActivityBandSettings.this).isManualUnPairIntialtted()) {
                    showUnpairDialog();
                }
                else
                    Toast.makeText(context,getString(R.string.unpair_already_initialted), Toast.LENGTH_SHORT).show();
            }
        });
        notificationsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBandSettings.this,ActivityNotifications.class);
                startActivity(intent);
            }
        });
        firmwareUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The version is requested only from a connected band; otherwise the user is asked
                // to connect.
                if (BluetoothAPIManager.bleOperation.isConnected())
                {
                    BluetoothAPIManager.bleOperation.command_getVersion(new BraceletBleOperation.GetVersionCallback() {
                        @Override
                        public void onGetVersion(String version) {

                            // The reported version is compared case-insensitively to one fixed
                            // string. A match shows the up-to-date popup, and any other value
                            // opens the update screen.
                            if(version.equalsIgnoreCase("0149")){
                                firmwareUpToDatePopup();
                            }
                            else {
                                Intent intent=new Intent(ActivityBandSettings.this,ActivityFirmwareUpdate.class);
                                startActivity(intent);
                            }

                        }
                    });
                }
                else
                {
                    Toast.makeText(ActivityBandSettings.this, getString(R.string.please_connect_the_device),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Display modes offered by the picker; the constant names double as the picker's displayed
     * values and the stored mode.
     */
    public enum DISPLAY_MODES
    {
        Horizontal, Vertical;

        /**
         * Builds the names by formatting values() as a list string and splitting it: "[Horizontal,
         * Vertical]" loses its brackets, then its spaces, giving "Horizontal,Vertical" and then
         * {"Horizontal", "Vertical"}. Index order follows declaration order, which the picker
         * relies on for its values 0 and 1.
         */
        public static String[] names()
        {
            String aStr1 = Arrays.toString(DISPLAY_MODES.values());
            return aStr1.substring(1, aStr1.length() - 1).replace(" ", "").split(",");
        }
    }

    /**
     * Shows a non-cancelable popup saying the firmware is current. It closes the shared progress
     * dialog first, and its OK button only closes the popup.
     */
    public void firmwareUpToDatePopup()
    {
        progressDialog.dismiss();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this,R.style.GenericDialog);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.firmware_update_already_uptodate, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        final android.support.v7.app.AlertDialog alertDialog = builder.create();
        final View cancelButton = dialogView.findViewById(R.id.ok_popup);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Opens a two-position picker dialog for display mode and preselects the current mode. On save
     * it pushes the choice to the band and then to the server.
     */
    public void displayModePicker(String title)
    {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this,R.style.GenericDialog);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.stride_length_custom_popup, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        final android.support.v7.app.AlertDialog alertDialog = builder.create();
        ((TextView)dialogView.findViewById(R.id.unit_name)).setText("");
        ((TextView)dialogView.findViewById(R.id.pouup_label)).setText(title);
        // Values 0 and 1 index DISPLAY_MODES.names(), so position 0 shows Horizontal and position
        // 1 shows Vertical.
        final NumberPicker heightPicker=(NumberPicker) dialogView.findViewById(R.id.number_picker);

        heightPicker.setMaxValue(1);
        heightPicker.setMinValue(0);// min value 0
        heightPicker.setDisplayedValues(DISPLAY_MODES.names());

        heightPicker.setWrapSelectorWheel(true);

      // Preselection compares the label text to the enum names case-insensitively; without stored
      // data the picker starts on Vertical with PORTRAIT.
      if(userDataManager.getDsiplayModeData()!= null)
        {
            if(displayModeValue.getText().toString().equalsIgnoreCase(DISPLAY_MODES.names()[0] )   )
            {
                heightPicker.setValue(0);
                selectedDisplayMode = DISPLAY_MODES.names()[0];
                screenOrientation = "LANDSCAPE";

            }
            if(displayModeValue.getText().toString().equalsIgnoreCase(DISPLAY_MODES.names()[1]))
            {
                heightPicker.setValue(1);
                selectedDisplayMode = DISPLAY_MODES.names()[1];
                screenOrientation = "PORTRAIT";

            }


        }
        else
        {
            heightPicker.setValue(1);
            selectedDisplayMode = DISPLAY_MODES.names()[1];
            screenOrientation = "PORTRAIT";
        }

        heightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1)
            {
                // i1 is the new position, so it indexes names() directly; for example, scrolling
                // to 0 sets Horizontal and LANDSCAPE.
                selectedDisplayMode = DISPLAY_MODES.names()[i1];

                if(selectedDisplayMode.equalsIgnoreCase("Horizontal"))
                {
                    screenOrientation = "LANDSCAPE";
                }
                if(selectedDisplayMode.equalsIgnoreCase("Vertical"))
                {
                    screenOrientation = "PORTRAIT";
                }
            }
        });

        final View cancelButton = dialogView.findViewById(R.id.cancel_popup);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                alertDialog.dismiss();
            }
        });
        final View saveButton = dialogView.findViewById(R.id.ok_popup);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The connection is checked when Save is pressed, not when the dialog opens.
                if (BluetoothAPIManager.bleOperation.isConnected())
                {
                    int screenMode;
                    // Any mode other than Vertical sends 1 to the band, and Vertical sends 0; for
                    // example, Horizontal gives screenMode 1.
                    if (!selectedDisplayMode.equalsIgnoreCase(DISPLAY_MODES.Vertical.toString()))
                        screenMode = 1;
                    else
                        screenMode = 0;


                    // The server save starts only after the band confirms the change with a true
                    // result; a false result is reported to the user as a connection problem.
                    BluetoothAPIManager.bleOperation.command_setScreenMode(screenMode, new BaseBleOperation.ResultNotifyCallback()
                    {
                        @Override
                        public void onResultNotify(boolean result)
                        {
                            if (result)
                            {

                                SaveDeviceSpecificParamsReq saveDeviceSpecificParamsReq=new SaveDeviceSpecificParamsReq();
                                saveDeviceSpecificParamsReq.setScreenOrientation(screenOrientation);
                                CoveUserAppSettings.saveDeviceSpecificParameters(saveDeviceSpecificParamsReq, new CoveApiListener<SaveDeviceSpecificParamsRes, CoveApiErrorModel>() {
                                    @Override
                                    public void onSuccess(SaveDeviceSpecificParamsRes saveDeviceSpecificParamsRes) {
                                        // The label and the stored DisplayModeData change only
                                        // after both the band and the server accept the mode. The
                                        // stored value is the enum name, which the mapping in
                                        // onCreate also accepts.
                                        displayModeValue.setText(selectedDisplayMode);
                                        DisplayModeData.getInstance().setDisplay_mode(selectedDisplayMode);
                                        UserDataManager.getInstance(context).saveDisplayModeSettings(DisplayModeData.getInstance());

                                    }

                                    @Override
                                    public void onError(CoveApiErrorModel serviceError) {

                                    }
                                });
                            }

                            else
                            {
                                Toast.makeText(context, getString(R.string.please_connect_the_device), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }
                else
                {
                    Toast.makeText(context, getString(R.string.please_connect_the_device), Toast.LENGTH_SHORT).show();
                }

                // The dialog closes right after the request is started or refused, without waiting
                // for either callback.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Builds the unpair confirmation from the shared remove-user layout with its message replaced.
     * Yes starts unpairBand and closes the dialog, and No only closes it.
     */
    private void showUnpairDialog()
    {
        final Dialog dialog = new Dialog(this,R.style.GenericDialog);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.remove_user_layout);
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        TextView confirmationMessage = dialog.findViewById(R.id.confirmation_message);
        confirmationMessage.setText(R.string.confirmation_unpair_band);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unpairBand();
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Disconnects the band behind the progress dialog; nothing happens when no BLE operation
     * exists.
     */
    public void unpairBand(){
        if (BluetoothAPIManager.bleOperation != null)
        {
            progressDialog.setMessage(getString(R.string.unpairing_device));
            progressDialog.show();
            BluetoothAPIManager.bleOperation.disconnect(new BaseBleOperation.ResultNotifyCallback() {
                @Override
                public void onResultNotify(boolean result) {

                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    // The flag is set only when the disconnect succeeds, so a failed disconnect
                    // still allows later unpair attempts.
                    if (!result)
                        return;
                    SessionManager.getInstance(ActivityBandSettings.this).setIsManualUnpairInitialted(true);
                    // The success dialog uses the activity context and is shown only if the
                    // activity is not finishing, since the disconnect callback can arrive after
                    // the user has left the screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(getString(R.string.band_unpaired));
                    builder.setMessage(getString(R.string.band_unpaired_successfully));
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    if (!ActivityBandSettings.this.isFinishing())
                        builder.show();
                }
            });
        }
    }


}
