package com.renvaria.android.fhscore;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens (dashboard, fitness, sleep, heart rate, settings, Google Fit).
 */
public class CoreAppBaseActivity extends AppCompatActivity {
}
