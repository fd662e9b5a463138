/*
 * Hosts the Bluetooth scan flow in one frame: the device list fragment is placed there on first
 * creation, the restored fragment is reused after recreation, permission results are relayed to
 * the frame's fragment, and the back key is ignored.
 */
package com.renvaria.android.fhscore.bluetooth.ui.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.bluetooth.ui.fragments.FragmentBluetoothDeviceList;

public class ActivityBluetoonScan extends AppCompatActivity {

    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetoon_scan);

        // A non-null bundle means the fragment manager already restored the frame's fragment, so
        // adding one here would duplicate it.
        if (savedInstanceState == null) {
            fragment = FragmentBluetoothDeviceList.newInstance();
            showFragment(fragment);
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.bluetooth_frame);
        }
    }

    private void showFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction().replace(R.id.bluetooth_frame, fragment).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The list fragment requests permissions through this activity, so the result arrives here
        // and must be passed on for its scan to start.
        getSupportFragmentManager().findFragmentById(R.id.bluetooth_frame).onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen.
    }
}
