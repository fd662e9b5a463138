/*
 * Shows the unpair-device layout and nothing else; it keeps no state and has no logic of its own.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvaria.android.fhscore.R;

public class ActivityUnpairDevice extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpair_device);
    }
}
