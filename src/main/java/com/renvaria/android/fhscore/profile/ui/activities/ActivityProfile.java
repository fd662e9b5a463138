/*
 * Hosts the profile setup steps as fragments in R.id.profile_frame, opening on the social login
 * fragment. Public load methods swap in later steps and push each one onto the back stack. Back
 * finishes the activity from the first step instead of popping to an empty frame. Permission
 * results are handed on to whichever fragment is showing. startBluetoothActivity leaves the flow
 * for the scan screen.
 */
package com.renvaria.android.fhscore.profile.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.bluetooth.ui.activities.ActivityBluetoonScan;
import com.renvaria.android.fhscore.profile.ui.fragments.FragmentEnterUserDetails;
import com.renvaria.android.fhscore.profile.ui.fragments.FragmentEnterUserDetailsFirstScreen;
import com.renvaria.android.fhscore.profile.ui.fragments.FragmentGenderSelection;
import com.renvaria.android.fhscore.profile.ui.fragments.FragmentSocialLogin;

public class ActivityProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // On recreation the fragment manager restores the shown fragment and back stack itself, so
        // adding the login fragment again would stack a duplicate.
        if (savedInstanceState == null) {
            loadFragment(FragmentSocialLogin.newInstance());
        }
    }

    /**
     * Every step, including the first, is replaced into the frame and added to the back stack, so
     * the stack count equals the number of steps shown.
     */
    public void loadFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.profile_frame,
                        fragment).addToBackStack(null).commit();
    }

    public void loadGenderFragment(){
        // Both arguments are passed as null, so the gender fragment gets no preset values from
        // here.
        loadFragment(FragmentGenderSelection.newInstance(null,null));
    }

    public void loadUserdetailsFirstScreent(){
        loadFragment(FragmentEnterUserDetailsFirstScreen.newInstance());
    }

    public void loadUserDetailsFragment(){
        loadFragment(FragmentEnterUserDetails.newInstance());
    }

    public void startBluetoothActivity(){
        startActivity(new Intent(ActivityProfile.this,ActivityBluetoonScan.class));
        // Finishing removes the whole profile flow, so Back from the scan screen does not return
        // to these steps.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The lookup can be null before any fragment is attached, which the check covers; the
        // fragment then gets the same request code and results.
        if (getSupportFragmentManager().findFragmentById(R.id.profile_frame) != null) {
            getSupportFragmentManager().findFragmentById(R.id.profile_frame).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // One entry means only the first step is showing; popping it would leave the frame blank,
        // so the activity closes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }


}
