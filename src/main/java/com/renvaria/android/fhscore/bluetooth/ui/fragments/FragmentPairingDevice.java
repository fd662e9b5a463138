/*
 * Connects over BLE to the device whose MAC address FragmentBluetoothDeviceList stored, while a
 * ripple animation plays. The connect call takes four callbacks. The first two, on a true result,
 * set the static isPaired flag, send the current time to the device and then call finishPairing;
 * on false they clear the flag. The last two always clear the flag and finish. finishPairing reads
 * isPaired. If the device paired, it stores the MAC address and registers the device details on
 * the server before handing over to FragmentBluetoothPairing. If not, it hands over right away.
 */
package com.renvaria.android.fhscore.bluetooth.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.RippleBackground;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.device.DeviceInfoManager;
import com.renvaria.coveaccess.device.model.BleDeviceInfo;
import com.renvaria.coveaccess.device.model.IOTUserDeviceReq;
import com.renvaria.coveaccess.device.model.IOTUserDeviceRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.prefs.PreferenceManager;
import com.example.covepreferences.SessionManager;
import com.jalribex.cuptime.blesdk.BaseBleOperation;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;

import java.util.Calendar;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentPairingDevice extends Fragment {
    private RippleBackground rippleLayout;
    /**
     * Copied from the device list's static field when the view is created and read later by
     * finishPairing.
     */
    String macAddress;
    /**
     * Public and static so FragmentBluetoothPairing can read the outcome after this fragment is
     * replaced; the value carries over to later attempts until a callback overwrites it.
     */
    public static boolean isPaired = false;
    public FragmentPairingDevice() {
        // Required empty public constructor
    }

    public static FragmentPairingDevice newInstance() {
        FragmentPairingDevice fragment = new FragmentPairingDevice();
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
        return inflater.inflate(R.layout.fragment_fragment_pairing_device, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rippleLayout = (RippleBackground) view.findViewById(R.id.rippleLayout);
        // Runs during the whole attempt; this fragment only stops showing it when it is replaced.
        rippleLayout.startRippleAnimation();
        // Any exception while starting the connection is printed and otherwise swallowed. No
        // handover happens in that case, so this fragment stays on screen.
        try {
            macAddress = FragmentBluetoothDeviceList.macAddress;
            BluetoothAPIManager.bleOperation.connect(macAddress, new BaseBleOperation.ResultNotifyCallback()
                    {
                        @Override
                        public void onResultNotify(boolean b) {
                            if(b){
                                isPaired = true;
                                // Calendar.getInstance() gives the current time in the default
                                // time zone; the result of setting the time is not checked.
                                BluetoothAPIManager.bleOperation.command_setDeviceTime(Calendar.getInstance(), new BaseBleOperation.ResultNotifyCallback(){
                                    @Override
                                    public void onResultNotify(boolean b) {
                                        // Waits one second after the time command reports before
                                        // finishing; both session branches below end in
                                        // finishPairing.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                SessionManager sessionManager = SessionManager.getInstance(getActivity());
                                                if (sessionManager.isExistingUserFirstTime()) {
                                                    finishPairing();
                                                } else {
                                                    finishPairing();
                                                }
                                            }
                                        }, 1000);
                                    }
                                });

                            }else {
                                isPaired = false;
                                finishPairing();
                            }
                        }
                    }, new BaseBleOperation.ResultNotifyCallback(){
                        @Override
                        public void onResultNotify(boolean b) {
                            if(b){
                                isPaired = true;
                                BluetoothAPIManager.bleOperation.command_setDeviceTime(Calendar.getInstance(), new BaseBleOperation.ResultNotifyCallback(){
                                    @Override
                                    public void onResultNotify(boolean b) {
                                        SessionManager sessionManager = SessionManager.getInstance(getActivity());
                                        // Screen mode 0 is sent only when the session is not an
                                        // existing user's first time, and its result is ignored
                                        // before finishing.
                                        if(!sessionManager.isExistingUserFirstTime()) {
                                            BluetoothAPIManager.bleOperation.command_setScreenMode(0, new BaseBleOperation.ResultNotifyCallback() {
                                                        @Override
                                                        public void onResultNotify(boolean b) {
                                                            finishPairing();
                                                        }
                                                    }
                                            );
                                        } else {
                                            finishPairing();
                                        }
                                    }
                                });
                            }else {
                                isPaired = false;
                                finishPairing();
                            }
                        }
                    }, new BaseBleOperation.ReconnectingTimeOutCallback() {
                        @Override
                        public void ReconnectingTimeOutNotify() {
                            // A reconnect timeout counts as a failed pairing.
                            isPaired = false;
                            finishPairing();

                        }
                    }, new BaseBleOperation.ResultNotifyCallback() {
                        @Override
                        public void onResultNotify(boolean b) {
                            // This callback treats any result, true or false, as a failure.
                            isPaired = false;
                            finishPairing();
                        }
                    }
            );

        }catch (Exception e){
            e.printStackTrace();
        }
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
     * Must run after isPaired and macAddress are set, since both decide the path and the data sent
     * to the server.
     */
    private void finishPairing(){
        if(isPaired) {
            SessionManager.getInstance(getContext()).saveConnectedDeviceMAcAddress(macAddress);
            // Removing the colons turns a 17-character MAC string into a 12-character serial.
            String serialNumber = macAddress.replaceAll(":","");
            BleDeviceInfo bleDeviceInfo = BleDeviceInfo.getInstance();
            bleDeviceInfo.setMacAddress(macAddress);
            bleDeviceInfo.setmModelNumber("HR1638");
            bleDeviceInfo.setSerialNumber(serialNumber);
            bleDeviceInfo.setmManufacturerName("FHS");
            bleDeviceInfo.setmDeviceName("HR1638");
            bleDeviceInfo.setFirmwareRevision("149");
            bleDeviceInfo.setHwRevision("1");
            // The agent string joins fixed fields and the serial with semicolons.
            PreferenceManager.getInstance().saveDeviceAgent("3;HR1638;" + serialNumber);
            DeviceInfoManager.saveConnectedDeviceInfoOnServer(new IOTUserDeviceReq(bleDeviceInfo), new CoveApiListener() {
                @Override
                public void onError(Object coveApiErrorModel) {
                    onDeviceInfoSaveError((CoveApiErrorModel) coveApiErrorModel);
                }

                @Override
                public void onSuccess(Object iotUserDeviceRes) {
                    onDeviceInfoSaved((IOTUserDeviceRes) iotUserDeviceRes);
                }

                // Moves on only when the server returned a response and the fragment is still
                // attached; commitAllowingStateLoss lets this asynchronous callback commit even
                // after the activity has saved its state.
                public void onDeviceInfoSaved(IOTUserDeviceRes iotUserDeviceRes) {
                    if (iotUserDeviceRes != null && getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.bluetooth_frame,
                                FragmentBluetoothPairing.newInstance()).commitAllowingStateLoss();
                    }
                }

                // On a save error, the band is disconnected and isPaired is cleared, so the next
                // screen shows the retry state.
                public void onDeviceInfoSaveError(CoveApiErrorModel coveApiErrorModel) {
                    BluetoothAPIManager.bleOperation.disconnect(new BaseBleOperation.ResultNotifyCallback() {
                        @Override
                        public void onResultNotify(boolean b) {
                            isPaired = false;
                            if (getActivity() != null) {
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.bluetooth_frame,
                                        FragmentBluetoothPairing.newInstance()).commitAllowingStateLoss();
                            }
                        }
                    });
                }
            });
        }else {
            // On the failure path, the fragment must also be visible, unlike the server callbacks,
            // which only need an attached activity.
            if (getActivity() != null && isVisible()) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.bluetooth_frame,
                        FragmentBluetoothPairing.newInstance()).commitAllowingStateLoss();
            }
        }
    }
}
