/*
 * Verification moves through callbacks in a fixed order. FragmentEnterPhoneNumber reports a
 * number, the presenter sends a code and the code screen is pushed, then the entered code is
 * verified and the outcome picks the next step. For a returning user the presenter first restores
 * the profile and then fetches the fitness config, reporting each step back through
 * ContractPhoneValidation. The verified number and the code fragment are kept in fields that these
 * callbacks share, and the number survives recreation through the saved state.
 */
package com.renvaria.android.fhscore.phonevalidation.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.example.covepreferences.SessionManager;
import com.example.covepreferences.data.ProfileData;
import com.renvaria.android.fhscore.AppConstants;
import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.bluetooth.ui.activities.ActivityBluetoonScan;
import com.renvaria.android.fhscore.profile.ui.activities.ActivityProfile;
import com.renvaria.android.fhscore.phonevalidation.ValidationCallBack;
import com.renvaria.android.fhscore.phonevalidation.presenter.PresenterPhoneValidation;
import com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces.ContractPhoneValidation;
import com.renvaria.android.fhscore.phonevalidation.ui.fragments.FragmentEnterOTP;
import com.renvaria.android.fhscore.phonevalidation.ui.fragments.FragmentEnterPhoneNumber;
import com.renvaria.coveaccess.prefs.PreferenceManager;

/**
 * Hosts the number screen and then the one-time code screen in R.id.frame. A verified number that
 * is new opens the profile wizard; a known one restores its profile and fitness config into the
 * login session and opens the band scan. Started with AppConstants.IS_MODIFY_PHONE_NUMBER_SCENARIO_KEY
 * (from My account, for a result), it instead returns the verified number under
 * AppConstants.PHONE_NUMBER; a number that belongs to another profile is handed over only once
 * the user agrees to remove that profile.
 */
public class ActivityPhoneValidation extends CoreAppBaseActivity implements ValidationCallBack,
        ValidationCallBack.OTPListener, ContractPhoneValidation {

    /**
     * Request code that tags the permission request made in permissionsNeedGrantAccess.
     */
    public static final int PERMISSIONS_REQUEST = 110;

    private PresenterPhoneValidation presenter;
    /**
     * Read once from the intent; both verification outcomes check it to choose between returning a
     * result and moving on to the next screen.
     */
    private boolean isModifyPhoneNumber;
    /**
     * The number that was last sent a code; it is reused for a resend and for the returned result.
     */
    private String phoneNumber;
    /**
     * Needed to restart the countdown after a resend and to flag a rejected code.
     */
    private FragmentEnterOTP otpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_validation);
        isModifyPhoneNumber = getIntent().getBooleanExtra(AppConstants.IS_MODIFY_PHONE_NUMBER_SCENARIO_KEY, false);
        presenter = new PresenterPhoneValidation(this, this);
        // Only a fresh start adds the number screen and asks for permissions; after recreation the
        // fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = FragmentEnterPhoneNumber.newInstance();
            Bundle args = new Bundle();
            args.putBoolean(AppConstants.IS_MODIFY_PHONE_NUMBER_SCENARIO_KEY, isModifyPhoneNumber);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
            presenter.checkAppPermissions();
        } else {
            phoneNumber = savedInstanceState.getString(AppConstants.PHONE_NUMBER);
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame);
            if (current instanceof FragmentEnterOTP) {
                otpFragment = (FragmentEnterOTP) current;
                // The presenter is new after recreation, so it is given the number again when the
                // code screen was showing.
                presenter.setMobileNumber(phoneNumber);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(AppConstants.PHONE_NUMBER, phoneNumber);
    }

    @Override
    public void permissionsNeedGrantAccess(String[] permissions) {
        // An empty array makes no request.
        if (permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onValidationCompleted(String verifiedPhoneNumber) {
        phoneNumber = verifiedPhoneNumber;
        presenter.sendOTP(verifiedPhoneNumber, new PresenterPhoneValidation.OTPApiCallback() {
            @Override
            public void onOTPReceived(boolean isOTPReceived) {
                // On a failed send the user stays on the number screen and sees a short message.
                if (!isOTPReceived) {
                    showMessage(R.string.otp_not_sent);
                    return;
                }
                otpFragment = FragmentEnterOTP.newInstance();
                Bundle args = new Bundle();
                args.putString(AppConstants.PHONE_VALID_PHONENO, phoneNumber);
                otpFragment.setArguments(args);
                // The code screen is put on the back stack, so Back returns to the number screen.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, otpFragment)
                        .addToBackStack(null).commit();
            }
        });
    }

    @Override
    public void onResendOTPRequested() {
        presenter.sendOTP(phoneNumber, new PresenterPhoneValidation.OTPApiCallback() {
            @Override
            public void onOTPReceived(boolean isOTPReceived) {
                if (isOTPReceived) {
                    // The countdown restarts only once a new code has actually been sent.
                    otpFragment.restartTimer();
                } else {
                    showMessage(R.string.otp_not_sent);
                }
            }
        });
    }

    @Override
    public void onOTPRecieved(String otp) {
        presenter.verifyOtp(otp, new PresenterPhoneValidation.OTPVerification() {
            @Override
            public void onExistingUser(ProfileData profileData) {
                // The number is known. In the modify flow it belongs to another profile, so
                // removal is confirmed first; otherwise the user logs back in.
                if (isModifyPhoneNumber) {
                    confirmRemoveUser(profileData);
                } else {
                    presenter.callReturningUserAPI(profileData);
                }
            }

            @Override
            public void onNewUser() {
                // The number is unknown and therefore free: it is returned to My account in the
                // modify flow, or the user is taken into the profile wizard.
                if (isModifyPhoneNumber) {
                    returnPhoneNumber();
                } else {
                    openNext(ActivityProfile.class);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // Every verification error, whatever its message or code, is shown as an invalid
                // code.
                otpFragment.onInvalidOTP();
            }
        });
    }

    @Override
    public void onReturningUser(boolean success) {
        if (success) {
            // The fitness config fetch reports back through onFetchingFitnessSummary.
            presenter.getFitnessConfigDataForExistingUser();
        } else {
            showMessage(R.string.profile_not_restored);
        }
    }

    /**
     * The measurements, when the server had them, are now in ProfileData: the session is stored
     * again with them, and the band pairing knows that it serves a returning user.
     */
    @Override
    public void onFetchingFitnessSummary(boolean success) {
        // The success flag is not checked: the session is rewritten from whatever ProfileData now
        // holds, and the band scan opens either way.
        SessionManager sessionManager = SessionManager.getInstance(this);
        sessionManager.createLoginSession(ProfileData.getInstance());
        sessionManager.setExistingUserFirstTime(true);
        openNext(ActivityBluetoonScan.class);
    }

    @Override
    public void onRemoveExistingUser(boolean success) {
        if (success) {
            // The number is handed back to the caller only after the other profile has been
            // removed.
            returnPhoneNumber();
        } else {
            showMessage(R.string.profile_not_removed);
        }
    }

    private void confirmRemoveUser(final ProfileData profileData) {
        // Looking the number up signed the client in as its owner: back to the session's user.
        PreferenceManager.getInstance().saveUserId(String.valueOf(SessionManager.getInstance(this).getUserDetails().getUserId()));
        // Cancel only closes the dialog; the code screen stays and nothing is removed.
        new AlertDialog.Builder(this)
                .setMessage(R.string.number_has_profile)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.remove_profile, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The outcome of the removal arrives in onRemoveExistingUser.
                        presenter.callRemoveUserAPI(profileData);
                    }
                }).show();
    }

    private void returnPhoneNumber() {
        Intent data = new Intent();
        data.putExtra(AppConstants.PHONE_NUMBER, phoneNumber);
        // finish hands this result to the caller that started the screen for a result.
        setResult(RESULT_OK, data);
        finish();
    }

    private void openNext(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // Finishing keeps Back on the next screen from returning to verification.
        finish();
    }

    private void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
