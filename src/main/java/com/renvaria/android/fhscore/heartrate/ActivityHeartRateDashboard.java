/*
 * Hosts the heart-rate screens: on creation it shows FragmentHeartRateHome in the container as the
 * first back-stack entry, then starts a HeartRateHistoryReader, which gets this activity as both
 * context and callback, reading the stored history.
 */
package com.renvaria.android.fhscore.heartrate;

import android.os.Bundle;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;
import com.example.covepreferences.SessionManager;

public class ActivityHeartRateDashboard extends CoreAppBaseActivity implements HeartRateCallback {
    HeartRateHistoryReader presenter;
    SessionManager sessionManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_dashboard);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, FragmentHeartRateHome.newInstance()).addToBackStack(FragmentHeartRateHome.class.getSimpleName()).commit();
        }
        sessionManager=SessionManager.getInstance(this);



        presenter=new HeartRateHistoryReader(this,this);

        presenter.readHistory();

    }


    @Override
    public void onBackPressed() {
        // With only the home entry left, popping it would empty the container, so the activity
        // finishes instead.
        if(getSupportFragmentManager().getBackStackEntryCount()==1)
            finish();
        else
            super.onBackPressed();
    }
}
