package com.renvaria.fastlane;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the timeline module's screens.
 */
public class FastLaneBaseActivity extends AppCompatActivity {
}
