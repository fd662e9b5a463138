/*
 * Hosts the activity_menu layout as its content view and adds no behaviour of its own.
 */
package com.renvaria.android.fhscore.menu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvaria.android.fhscore.R;

public class ActivityMenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }
}
