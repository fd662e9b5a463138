/*
 * Trampoline screen that notification taps land on. It pulls the nested navigation intent from its
 * extras, starts it, and then finishes whether or not the launch succeeded.
 */
package com.renvaria.android.fhscore.firebase;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.renvaria.android.fhscore.R;

public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        String title = getIntent().getStringExtra("notification_title");
        String message = getIntent().getStringExtra("notification_message");

        Intent intentToStart = getIntent().getParcelableExtra("navigation_intent");
        // Replaces every flag the sender set, including SINGLE_TOP, leaving only CLEAR_TOP.
        intentToStart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(intentToStart);
        }
        catch (ActivityNotFoundException ex){
            ex.printStackTrace();
        }
        // Runs even after a failed launch.
        finish();
    }
}
