/*
 * Lets the user pick a different HR1638 band to act as the connected device. Opening the screen
 * runs a 10-second Bluetooth scan that fills a list, with the stored band always first. Choosing
 * an entry calls onSwapBand, which drops any live link and connects through connectDevice. On
 * success, saveSwappedDevice registers the band on the server, and only after the server answers
 * does it store the new address locally and close the screen. One progress dialog and one
 * main-looper handler are shared by every step.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.bluetooth.BleDeviceDeatials;
import com.renvaria.android.fhscore.settings.adapter.AdapterSwapDevice;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.device.DeviceInfoManager;
import com.renvaria.coveaccess.device.model.BleDeviceInfo;
import com.renvaria.coveaccess.device.model.IOTUserDeviceReq;
import com.renvaria.coveaccess.device.model.IOTUserDeviceRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.prefs.PreferenceManager;
import com.renvaria.covedb.ProviderDummyData;
import com.example.covepreferences.SessionManager;
import com.jalribex.cuptime.blesdk.BaseBleOperation;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;

import java.util.ArrayList;
import java.util.List;

public class ActivitySwapDevice extends AppCompatActivity implements AdapterSwapDevice.SwapDeviceListner{
    RecyclerView recyclerView;
    private ArrayList<BleDeviceDeatials> deviceList = new ArrayList<>();
    private ImageView backButton;
    private ImageView refreshButton;
    /**
     * Bound to the main looper, so the delayed scan stop, the delayed reconnect and the failure
     * toasts raised from Bluetooth callbacks all run on the UI thread.
     */
    Handler mainHandler;
    private final Object scanStopToken = new Object();
    List<String> swapDeviceAddresses;
    /**
     * Scanning and swapping use this same dialog instance, and each sets its own message before
     * showing it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap_device);
        progressDialog = new ProgressDialog(this);
        deviceList = new ArrayList<>();
        backButton = (ImageView) findViewById(R.id.back_button);
        refreshButton = (ImageView) findViewById(R.id.refresh_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanDevices();
            }
        });

        progressDialog.setCanceledOnTouchOutside(false);
        ((TextView)findViewById(R.id.toolbar_title)).setText(getString(R.string.swap_band));
        recyclerView=(RecyclerView)findViewById(R.id.recyclerview_swap_device);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swapDeviceAddresses = new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
        // Must stay last, because scanDevices uses the dialog, the recycler view, the address list
        // and the handler, which are all created above.
        scanDevices();

    }

    private void scanDevices(){
        progressDialog.setMessage(getString(R.string.please_wait));
        if(!isFinishing()) {
            progressDialog.show();
        }
        // Both lists are emptied so a refresh starts from nothing, and an adapter is attached to
        // the now-empty list before any results arrive.
        swapDeviceAddresses.clear();
        deviceList.clear();
        AdapterSwapDevice adapter = new AdapterSwapDevice(deviceList,this,this);
        recyclerView.setAdapter(adapter);

        // The band stored as connected is always listed first, with a fixed display name and no
        // signal strength set, so it appears even when it is not advertising.
        BleDeviceDeatials deviceDeatials = new BleDeviceDeatials();
        deviceDeatials.setmDeviceName("CORE HR1638");
        deviceDeatials.setMacAddress(SessionManager.getInstance(this).getConnectedDeviceMacAddress());
        deviceList.add(deviceDeatials);
        // Scans for devices matching the HR1638 string and builds an entry from each reported
        // name, address and signal value. Whether a repeated report is skipped depends on how
        // BleDeviceDeatials defines equality for contains.
        BluetoothAPIManager.bleOperation.scan("HR1638", new BaseBleOperation.DeviceDisconveredCallback() {
            @Override
            public void onNewDeviceDisconvered(String s, String s1, int i) {
                BleDeviceDeatials deviceDeatials = new BleDeviceDeatials();
                deviceDeatials.setMacAddress(s1);
                deviceDeatials.setmDeviceName(s);
                deviceDeatials.setRss1(i);
                if(!deviceList.contains(deviceDeatials)) deviceList.add(deviceDeatials);
            }
        });

        // Stop scanning after 10 seconds and show what was found
        mainHandler.removeCallbacksAndMessages(scanStopToken);
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                BluetoothAPIManager.bleOperation.stopScan();
                // A new adapter is built over the same list instead of notifying the first one, so
                // entries added by the scan callback become visible only at this point.
                AdapterSwapDevice adapter = new AdapterSwapDevice(deviceList,ActivitySwapDevice.this,ActivitySwapDevice.this);
                recyclerView.setAdapter(adapter);
            }
        }, scanStopToken, SystemClock.uptimeMillis() + 10000);
    }

    @Override
    protected void onDestroy() {
        mainHandler.removeCallbacksAndMessages(scanStopToken);
        BluetoothAPIManager.bleOperation.stopScan();
        super.onDestroy();
    }



    @Override
    public void onSwapBand(final String macAddress) {
        progressDialog.setMessage(getString(R.string.swapping_band));
        if(!isFinishing()) {
            progressDialog.show();
        }
        // Case-insensitive compare with the stored address. Choosing the band already recorded as
        // connected is refused, and the dialog is closed before the toast.
        if(macAddress.equalsIgnoreCase(SessionManager.getInstance(this).getConnectedDeviceMacAddress())){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            Toast.makeText(this,"Cannot swap last connected band",Toast.LENGTH_SHORT).show();
            return;
        }
        // With an active link, connecting waits for a successful disconnect plus a 2000 ms delay;
        // without one, it starts immediately. If the disconnect reports failure, no connect is
        // attempted.
        if(BluetoothAPIManager.bleOperation.isConnected()){
            BluetoothAPIManager.bleOperation.disconnect(new BaseBleOperation.ResultNotifyCallback() {
                @Override
                public void onResultNotify(boolean isSuccess) {
                    if(isSuccess){
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connectDevice(macAddress);

                            }
                        },2000);

                    }else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivitySwapDevice.this,getString(R.string.swap_band_failed),Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        });
                    }
                }
            });
        }else{
            connectDevice(macAddress);
        }
    }

    /**
     * Starts a connection with four callbacks. The first two are handled identically: success
     * saves the band, and failure posts a toast and dismisses the dialog. A reconnect timeout
     * counts as failure, and so does any call to the fourth callback, whatever its flag.
     */
    private void connectDevice(final String macAddress){
        BluetoothAPIManager.bleOperation.connect(macAddress, new BaseBleOperation.ResultNotifyCallback() {
            @Override
            public void onResultNotify(boolean isSuccess) {
                if(isSuccess){
                    saveSwappedDevice(macAddress);

                }else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ActivitySwapDevice.this,getString(R.string.swap_band_failed),Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    });

                }
            }
        }, new BaseBleOperation.ResultNotifyCallback() {
            @Override
            public void onResultNotify(boolean isSuccess) {
                if(isSuccess){
                    saveSwappedDevice(macAddress);

                }else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ActivitySwapDevice.this,getString(R.string.swap_band_failed),Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();

                        }
                    });

                }

            }
        }, new BaseBleOperation.ReconnectingTimeOutCallback() {
            @Override
            public void ReconnectingTimeOutNotify() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivitySwapDevice.this,getString(R.string.swap_band_failed),Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();

                    }
                });

            }
        }, new BaseBleOperation.ResultNotifyCallback() {
            @Override
            public void onResultNotify(boolean isSuccess) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivitySwapDevice.this,getString(R.string.swap_band_failed),Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();

                    }
                });

            }
        });

    }

    /**
     * Fills the shared BleDeviceInfo instance with the chosen address and fixed model, maker and
     * revision values. The serial number is the address with every colon removed, so six
     * colon-separated pairs become twelve characters. A device-agent string made of a fixed prefix
     * plus that serial is stored, and then the details are sent to the server.
     */
    private void saveSwappedDevice(final String macAddress){
        String serialNumber = macAddress.replaceAll(":","");
        BleDeviceInfo info = BleDeviceInfo.getInstance();
        info.setMacAddress(macAddress);
        info.setmModelNumber("HR1638");
        info.setSerialNumber(serialNumber);
        info.setmManufacturerName("FHS");
        info.setmDeviceName("HR1638");
        info.setFirmwareRevision("149");
        info.setHwRevision("1");
        PreferenceManager.getInstance().saveDeviceAgent("3;HR1638;"+serialNumber);
        DeviceInfoManager.saveConnectedDeviceInfoOnServer(new IOTUserDeviceReq(info), new CoveApiListener<IOTUserDeviceRes, CoveApiErrorModel>() {
            @Override
            public void onError(CoveApiErrorModel coveApiErrorModel) {
                handleError(coveApiErrorModel);
            }

            @Override
            public void onSuccess(IOTUserDeviceRes responseModel) {
                handleSuccess(responseModel);
            }


            // Any response dismisses the dialog, but only a non-null response updates the session
            // and ProviderDummyData addresses and shows the confirmation, whose OK button closes
            // the screen. The confirmation is skipped if the activity is already finishing.
            public void handleSuccess(IOTUserDeviceRes responseModel) {
                progressDialog.dismiss();
                if(responseModel!=null){
                    SessionManager.getInstance(ActivitySwapDevice.this).saveConnectedDeviceMAcAddress(macAddress);
                    ProviderDummyData.macAddress = macAddress;
                    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(ActivitySwapDevice.this);
                    dialog.setTitle(getString(R.string.device_swap));
                    dialog.setMessage(getString(R.string.band_swaped_successfully));
                    dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    });
                    if(!isFinishing()){
                        dialog.show();
                    }
                }
            }


            public void handleError(CoveApiErrorModel errorModel) {
                progressDialog.dismiss();
                Toast.makeText(ActivitySwapDevice.this,getString(R.string.swap_band_failed),Toast.LENGTH_SHORT).show();
            }


        });
    }
}
