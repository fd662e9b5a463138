/*
 * Shows the splash layout, starts the timeline service and, 4000 ms later, routes the user to the
 * next screen. The session and help managers are fetched in onCreate before the delayed task reads
 * them. Users who have not visited onboarding go there. Otherwise a logged-in user goes to the
 * Bluetooth scan if no device is paired, or to the dashboard if one is, and anyone not logged in
 * goes to phone validation.
 */
package com.renvaria.android.fhscore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.renvaria.android.fhscore.bluetooth.ui.activities.ActivityBluetoonScan;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard;
import com.renvaria.android.fhscore.onboarding.ui.activities.ActivityOnboarding;
import com.renvaria.android.fhscore.phonevalidation.ui.activities.ActivityPhoneValidation;
import com.renvaria.fastlane.service.TimeLineService;
import com.crashlytics.android.Crashlytics;
import com.example.covepreferences.HelpManager;
import com.example.covepreferences.SessionManager;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends AppCompatActivity {


    private SessionManager sessionManager;
    private HelpManager helpManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is registered before the rest of the setup, so failures in that setup
        // are reported.
        Fabric.with(this, new Crashlytics());

        // Setting up the content view
        setContentView(R.layout.activity_splash);

        // Create session manager
        sessionManager = SessionManager.getInstance(this);
        helpManager = HelpManager.getInstance(this);

        // Starts the Time Line Service
        startTimeLineService();

        // Handler which handles the timeout of Splash page
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!helpManager.onboardingVisited()) {
                    Intent intent = new Intent(SplashActivity.this, ActivityOnboarding.class);
                    // There is no finish call in this branch because clearing the task while
                    // starting a new one also removes this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (sessionManager.isLoggedIn() && !sessionManager.isDevicePaired()) {
                        Intent intent = new Intent(SplashActivity.this, ActivityBluetoonScan.class);
                        startActivity(intent);
                    } else if (sessionManager.isLoggedIn() && sessionManager.isDevicePaired()) {
                        Intent intent = new Intent(SplashActivity.this, ActivityDashboard.class);
                        intent.setAction(AppConstants.ACTION_HOMESCREEN);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SplashActivity.this, ActivityPhoneValidation.class);
                        startActivity(intent);
                    }
                    // Finishing removes the splash from the back stack, so pressing Back on the
                    // next screen does not return here.
                    SplashActivity.this.finish();
                }
            }
        }, 4000);

    }

    private void startTimeLineService() {
        Intent intent = new Intent(this, TimeLineService.class);
        // From Android O, starting a plain service from the background is restricted, and a
        // service started this way must call startForeground shortly afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


}
