/*
 * Finds nearby bands over BLE and lets the user pick one to pair. After fine location permission
 * is granted, checkPrerequisitesAndScan requires Bluetooth and then GPS to be on, asking the
 * system to enable whichever is off, and only then calls scanDevices. A scan collects devices,
 * unique by MAC, for 15 seconds and then turns them into list rows; tapping a row stores its MAC
 * in the static macAddress and replaces this fragment with the pairing fragment. The permission
 * check runs when the view is created and again on each tap of the header text.
 */
package com.renvaria.android.fhscore.bluetooth.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.bluetooth.BleDeviceDeatials;
import com.renvaria.android.fhscore.bluetooth.presenter.PresenterBluetoothDeviceList;
import com.renvaria.android.fhscore.bluetooth.presenter.contractinterfaces.ContractBluetoothDeviceList;
import com.renvaria.android.fhscore.websupport.ActivityInAppWebViewer;
import com.renvaria.utils.permissions.PermissionUtils;
import com.renvaria.utils.utility.AppUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.jalribex.cuptime.blesdk.BaseBleOperation;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.jalribex.cuptime.blesdk.BraceletBleOperation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FragmentBluetoothDeviceList extends Fragment implements ContractBluetoothDeviceList {

    /**
     * Used for every location permission request made here; the activity hands the result back to
     * onRequestPermissionsResult, which matches on this code.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 101;
    /**
     * Tapping this view re-runs the permission check and scan, and its text is what
     * selectBluetoothDevice passes to the presenter as the band model number.
     */
    private TextView deviceListView;
    PresenterBluetoothDeviceList presenter;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Rows are "name MAC" strings appended in the same order as devices, so a row position is also
     * an index into devices.
     */
    private ArrayAdapter<String> deviceAdapter;
    public static boolean isPaired = false;
    private ProgressDialog progressDialog;
    /**
     * Static, so the count survives recreation of this fragment and covers every empty scan in the
     * process; nothing in this class resets it.
     */
    private static int emptyScanCount;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Set from the tapped row just before the pairing fragment replaces this one; being static, it
     * outlives this fragment instance.
     */
    public static String macAddress;
    /**
     * Matched in onActivityResult to resume after the system's enable-Bluetooth prompt.
     */
    private int enableBluetoothRequestCode = 99;

    /**
     * Bound to the looper of the thread that constructs the fragment, which is where the
     * scan-timeout runnable will run.
     */
    Handler handler = new Handler();

    /**
     * Devices found by the current scan, unique by MAC through the equals method of
     * BleDeviceDeatials; emptied at the start of each scan.
     */
    List<BleDeviceDeatials> devices = new ArrayList<>();

    public FragmentBluetoothDeviceList() {
        // Required empty public constructor
    }

    /**
     * Shows a non-cancelable dialog, starts the SDK scan and schedules its end 15000 ms later;
     * results go into devices during the scan and reach the list only when the timer fires.
     */
    public void scanDevices() {
        // One dialog is reused across scans, so rescans do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage("Scanning for Band...");

        progressDialog.setCancelable(false);
        // Showing a dialog on an activity that is finishing has no window to attach to, so it is
        // skipped then.
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
        // Both the rows and devices are emptied together so row positions stay aligned with list
        // indices.
        deviceAdapter.clear();
        devices.clear();
        deviceAdapter.notifyDataSetChanged();
        BluetoothAPIManager.bleOperation.scan("HR1638", new BaseBleOperation.DeviceDisconveredCallback() {
            @Override
            public void onNewDeviceDisconvered(String name, String macAddress, int rssi) {
                BleDeviceDeatials device = new BleDeviceDeatials();
                device.setMacAddress(macAddress);
                device.setmDeviceName(name);
                device.setRss1(rssi);
                // Because equality is MAC-only, a device reported again keeps its first entry with
                // its first name and RSSI.
                if (!devices.contains((device))) {
                    devices.add(device);
                }

            }
        });

        // Runs once after 15 seconds whether or not anything was found; the dialog cannot be
        // dismissed by the user before then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isShowing is false when the dialog was never shown because the activity was
                // finishing, and isDetached guards against touching it after the fragment left.
                if (progressDialog.isShowing() && !isDetached()) {
                    progressDialog.dismiss();
                }
                // The scan is stopped before devices is read, so no callback adds entries while
                // rows are being built.
                BluetoothAPIManager.bleOperation.stopScan();
                // With two devices found, rows 0 and 1 are built from devices.get(0) and
                // devices.get(1), which is what the row click relies on.
                if (!AppUtils.isEmpty(devices)) {
                    for (BleDeviceDeatials device : devices) {
                        deviceAdapter.add(device.getmDeviceName() + " " + device.getMacAddress());
                    }
                    deviceAdapter.notifyDataSetChanged();
                } else {
                    // The snackbar is shown on the third empty scan and on every later one, since
                    // the count only grows, while the fragment is still on its screen.
                    emptyScanCount++;
                    // isAdded is needed because the snackbar uses getString and getResources,
                    // which require an attached fragment.
                    if (emptyScanCount >= 3 && isAdded()) {
                        showScanFailedSnackbar();
                    }
                }

            }
        }, 15000);

    }

    public static FragmentBluetoothDeviceList newInstance() {
        FragmentBluetoothDeviceList fragment = new FragmentBluetoothDeviceList();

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
        return inflater.inflate(R.layout.fragment_fragment_bluetooth_device_list, container, false);

    }

    /**
     * Builds the shared BLE operation and the list, then runs the permission check at once so a
     * scan can start as soon as the screen appears.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        deviceListView = view.findViewById(R.id.bluetooth_device_list);
        coordinatorLayout = view.findViewById(R.id.coordinate_layout);
        // Replaces the static BLE operation each time the view is built, using the application
        // context, which outlives this activity.
        BluetoothAPIManager.bleOperation  = new BraceletBleOperation(this.getActivity().getApplicationContext());

        // May be null; checkPrerequisitesAndScan then tries the adapter from BluetoothManager.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        presenter = new PresenterBluetoothDeviceList(this, getActivity());

        // Lets the user retry, for example after an empty scan or after turning GPS on.
        deviceListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each callback other than the granted one requests the permission again; the
                // answer reaches onRequestPermissionsResult through the activity.
                PermissionUtils.checkPermission(FragmentBluetoothDeviceList.this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION,
                        new PermissionUtils.PermissionAskListener() {
                            @Override
                            public void onPermissionAsk() {

                                ActivityCompat.requestPermissions(FragmentBluetoothDeviceList.this.getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        REQUEST_LOCATION_PERMISSION
                                );
                            }

                            @Override
                            public void onPermissionPreviouslyDenied() {
                                ActivityCompat.requestPermissions(FragmentBluetoothDeviceList.this.getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        REQUEST_LOCATION_PERMISSION
                                );
                            }

                            @Override
                            public void onPermissionDisabled() {
                                ActivityCompat.requestPermissions(FragmentBluetoothDeviceList.this.getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        REQUEST_LOCATION_PERMISSION
                                );
                            }

                            @Override
                            public void onPermissionGranted() {

                                checkPrerequisitesAndScan();
                            }
                        });

            }
        });

        ListView bluetoothDeviceList = view.findViewById(R.id.bluetooth_list);
        // Starts empty; rows are added only by the scan timer.
        deviceAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item_activated_1);
        bluetoothDeviceList.setAdapter(deviceAdapter);
        bluetoothDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes devices because rows were appended in devices order and both
                // were cleared together.
                macAddress = devices.get(i).getMacAddress();
                FragmentPairingDevice pairingDevice = FragmentPairingDevice.newInstance();
                // Replace without a back stack removes this fragment, so onDetach runs and
                // dismisses any open dialog.
                getFragmentManager().beginTransaction().replace(R.id.bluetooth_frame, pairingDevice).commit();
            }
        });
        // Same check as the header tap, run on first display.
        PermissionUtils.checkPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION,
                new PermissionUtils.PermissionAskListener() {
                    @Override
                    public void onPermissionAsk() {

                        ActivityCompat.requestPermissions(FragmentBluetoothDeviceList.this.getActivity(),
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                REQUEST_LOCATION_PERMISSION
                        );
                    }

                    @Override
                    public void onPermissionPreviouslyDenied() {
                        ActivityCompat.requestPermissions(FragmentBluetoothDeviceList.this.getActivity(),
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                REQUEST_LOCATION_PERMISSION
                        );
                    }

                    @Override
                    public void onPermissionDisabled() {
                        ActivityCompat.requestPermissions(FragmentBluetoothDeviceList.this.getActivity(),
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                REQUEST_LOCATION_PERMISSION
                        );
                    }

                    @Override
                    public void onPermissionGranted() {

                        checkPrerequisitesAndScan();
                    }
                });
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Dismisses a dialog still open from a scan so it is not left on screen after the fragment
     * goes.
     */
    @Override
    public void onDetach() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDetach();
    }

    /**
     * Hands the header view's current text to the presenter as the band model number.
     */
    @Override
    public void selectBluetoothDevice() {
        presenter.setBand_model_number(deviceListView.getText().toString());
    }


    /**
     * Order matters: Bluetooth is checked before GPS, and a scan starts only when both are on;
     * when Bluetooth is off the flow continues in onActivityResult, and when GPS is off only the
     * settings request is made here, with no scan started.
     */
    private void checkPrerequisitesAndScan() {
        if (bluetoothAdapter == null) {
            final BluetoothManager manager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = manager.getAdapter();
        }
        // Started from the fragment, so the result returns to this fragment's onActivityResult.
        if (!bluetoothAdapter.isEnabled()) {
            Intent turnOn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(turnOn, enableBluetoothRequestCode);
        } else {

            // now ask for location status enabled by google api client
            if (isGPSEnabled(getContext())) {
                scanDevices();
            } else {
                requestLocationSettings(getContext());

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted enable request continues; a declined one leaves the screen idle until
        // the header is tapped.
        if (requestCode == enableBluetoothRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (isGPSEnabled(getContext())) {
                    scanDevices();
                } else {
                    requestLocationSettings(getContext());

                }
            }
        }
    }

    /**
     * Calls BluetoothDevice.createBond by reflection and returns its boolean; lookup or invocation
     * failures propagate to the caller as exceptions.
     */
    public boolean createBond(BluetoothDevice btDevice)
            throws Exception {
        Class<?> deviceClass = Class.forName("android.bluetooth.BluetoothDevice");
        Method createBondMethod = deviceClass.getMethod("createBond");// create bond
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);// invoke
        return returnValue.booleanValue();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any non-empty result re-runs the checks without reading the granted flags here; an empty
        // array, which Android returns when the request is interrupted, does nothing.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.length > 0) {
                checkPrerequisitesAndScan();
            }
        }
    }

    /**
     * Checks only the GPS provider, so a device with only network location on counts as disabled.
     */
    public boolean isGPSEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps_enabled) {
            return false;
        }
        return true;
    }

    /**
     * Builds a high-accuracy request, 10 s interval and 5 s fastest, only to ask the Settings API
     * whether current settings meet it, and shows the system resolution dialog when they do not.
     */
    private void requestLocationSettings(Context context) {
        GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        client.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // Marks location as required, which changes how the settings dialog is presented.
        builder.setAlwaysShow(true);

        PendingResult result = LocationServices.SettingsApi.checkLocationSettings(client, builder.build());
        result.setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                handleSettingsResult((LocationSettingsResult) result);
            }

            public void handleSettingsResult(LocationSettingsResult result) {

                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // Settings already met: nothing is done, so no scan starts from this callback.
                    case LocationSettingsStatusCodes.SUCCESS:

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(getActivity(), 33);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    /**
     * Offers a "resolve" action that opens the troubleshooting page in the in-app web viewer,
     * passing its address under the "web_url_link" extra.
     */
    private void showScanFailedSnackbar() {
        // The indefinite duration set at the end overrides the LENGTH_LONG passed here, so the
        // snackbar stays until dismissed or replaced.
        Snackbar.make(coordinatorLayout, getString(R.string.scan_failed), Snackbar.LENGTH_LONG).setAction(getString(R.string.resolve), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityInAppWebViewer.class);
                intent.putExtra("web_url_link", "http://static.example/fhs-core/troubleshoot-v1.html");
                getContext().startActivity(intent);
            }
        }).setActionTextColor(getResources().getColor(R.color.white)).setDuration(Snackbar.LENGTH_INDEFINITE).show();
    }

}
