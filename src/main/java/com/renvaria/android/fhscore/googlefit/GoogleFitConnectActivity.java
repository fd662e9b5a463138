/*
 * Screen that links or unlinks Google Fit for the signed-in Google account and starts or stops
 * background syncing to match. The connected flag lives in UserDataManager; onCreate reads it to
 * choose the button text and status message. Connecting first needs network access. Next comes a
 * write-permission check through GoogleSignIn; when a grant is missing, a permission request
 * follows, and its answer returns in onActivityResult under request code 1. Either way, a
 * successful connect saves the flag, runs GoogleFitWalkSync once and schedules the hourly
 * GoogleFitSyncService job. Disconnecting signs out and then clears the flag and cancels that job.
 */
package com.renvaria.android.fhscore.googlefit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.UserDataManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleFitConnectActivity extends CoreAppBaseActivity {


    @BindView(R.id.connect_fit)
    Button mConnect;
    /**
     * Assigned in onCreate; every handler below reads and writes the connection flag through it.
     */
    UserDataManager userDataManager;

    @BindView(R.id.account_email)
    TextView mEmail;

    @BindView(R.id.fit_status_msg)
    TextView mFitStatusMsg;


    @OnClick(R.id.back_button)
    public void OnBackPress() {
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_fit_connect);
        // Must run after setContentView, because binding looks up the bound views in the layout
        // that is now set.
        ButterKnife.bind(this);
        userDataManager = UserDataManager.getInstance(GoogleFitConnectActivity.this);


        // The stored flag alone decides the initial UI; the live Google account state is not
        // checked here.
        if (!userDataManager.isGoogleFitConnected(this)) {
            mConnect.setText(R.string.fit_connect);
            mFitStatusMsg.setText(getString(R.string.fit_msg1));
        } else {
            mConnect.setText(R.string.fit_disconnect);
            mFitStatusMsg.setText(R.string.connected_msg);

            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            if (account != null) {
                String personName = account.getDisplayName();
                String personGivenName = account.getGivenName();
                String personFamilyName = account.getFamilyName();
                String personEmail = account.getEmail();
                String personId = account.getId();
                Uri personPhoto = account.getPhotoUrl();

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 1 is the request code passed to requestPermissions below,
        // so only a granted Fit permission request reaches this branch.
        if (resultCode == -1 && requestCode == 1) {
            Toast.makeText(this, getString(R.string.fit_connect_success_msg), Toast.LENGTH_SHORT).show();
            GoogleFitSyncService.scheduleRepeat(this);
            // finish only queues the close, so the flag save and the first sync below still run in
            // this call.
            finish();
            userDataManager.saveGoogleFitConnect(true);

            new GoogleFitWalkSync(this).syncWalkData();

            if (!userDataManager.isGoogleFitConnected(this)) {
                mConnect.setText(R.string.fit_connect);
                mFitStatusMsg.setText(getString(R.string.fit_msg1));
            } else {
                mConnect.setText(R.string.fit_disconnect);
                mFitStatusMsg.setText(R.string.connected_msg);
            }
        }

    }

    @OnClick(R.id.connect_fit)
    public void connectGoogleFitPermissionRequest() {
        // Returns before any Google call when offline, so neither the flag nor the job changes.
        if (!AppUtils.isNetConnected(GoogleFitConnectActivity.this)) {

            Toast.makeText(this, getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show();;
            return ;
        }

        if (!userDataManager.isGoogleFitConnected(this)) {

            // Each data type asks for write access. The permission check and the request both use
            // this same set of options.
            FitnessOptions fitnessOptions = FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_DISTANCE_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_ACTIVITY_SAMPLES, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_LOCATION_SAMPLE, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_LOCATION_TRACK, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                    .build();
            if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), fitnessOptions)) {
                // The answer comes back asynchronously in onActivityResult; nothing is marked
                // connected yet.
                GoogleSignIn.requestPermissions(this, 1, GoogleSignIn.getLastSignedInAccount(this), fitnessOptions);

            } else {
                // Permissions are already granted, so the screen is marked connected at once
                // without opening the permission flow.
                userDataManager.saveGoogleFitConnect(true);

                mConnect.setText(R.string.fit_disconnect);
                mFitStatusMsg.setText(R.string.git_timeline_msg);

                GoogleFitWalkSync syncData = new GoogleFitWalkSync(this);
                syncData.syncWalkData();
                // scheduleRepeat also replaces the static sync instance that the job uses.
                GoogleFitSyncService.scheduleRepeat(this);

            }

        } else {



            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN);
            // Sign-out is asynchronous. The flag, the UI and the scheduled job change only in the
            // completion callback, which runs whether or not the sign-out succeeded.
            googleSignInClient.signOut()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            mConnect.setText(R.string.fit_connect);
                            userDataManager.saveGoogleFitConnect(false);
                            mFitStatusMsg.setText(getString(R.string.fit_msg1));
                            GoogleFitSyncService.cancelAll(GoogleFitConnectActivity.this);

                        }
                    });

        }


    }
}
