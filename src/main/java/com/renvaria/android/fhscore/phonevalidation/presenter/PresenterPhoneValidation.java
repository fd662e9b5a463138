/*
 * Runs the server side of phone login through CoveOnboarding and FitnessConfigApi. sendOTP must
 * succeed before verifyOtp, because only a successful send stores the number that verifyOtp sends
 * with the OTP. verifyOtp sorts the user into existing or new and fills the shared ProfileData
 * singleton. For an existing user, callReturningUserAPI or callRemoveUserAPI act on that profile,
 * and getFitnessConfigDataForExistingUser adds body measurements to it. Results reach the view or
 * the caller's callback as booleans or as error details.
 */
package com.renvaria.android.fhscore.phonevalidation.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.renvaria.android.fhscore.AppPermissions;
import com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces.ContractPhoneValidation;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveOnboarding;
import com.renvaria.coveaccess.fitness.config.FitnessConfigApi;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessSummaryResponse;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.onboarding.model.PhoneNumberVerificationReq;
import com.renvaria.coveaccess.onboarding.model.PhoneNumberVerificationRes;
import com.renvaria.coveaccess.onboarding.model.RegisterExistingUserReq;
import com.renvaria.coveaccess.onboarding.model.RegisterExistingUserRes;
import com.renvaria.coveaccess.onboarding.model.RemoveUserReq;
import com.renvaria.coveaccess.onboarding.model.RemoveUserRes;
import com.renvaria.coveaccess.onboarding.model.UserByPhoneNumberReq;
import com.renvaria.coveaccess.onboarding.model.UserByPhoneNumberRes;
import com.renvaria.utils.permissions.PermissionUtils;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.data.ProfileData;

public class PresenterPhoneValidation {
    Handler handler;

    ContractPhoneValidation view;
    Context context;
    /**
     * Number from the last successful sendOTP, and null until one succeeds. verifyOtp always uses
     * this field rather than taking a number.
     */
    String mobileNumber;
    SessionManager sessionManager;


    public PresenterPhoneValidation(Context context, ContractPhoneValidation view) {
        handler = new Handler();
        this.context = context;
        this.view = view;
        sessionManager = SessionManager.getInstance(context);

    }


    /** Restores the number whose code is being entered, after the screen is recreated. */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void checkAppPermissions() {
        // The view gets the result of checking every permission in AppPermissions.permissions.
        view.permissionsNeedGrantAccess(PermissionUtils.checkPermissionsHasGranted(context, AppPermissions.permissions));
    }

    public void sendOTP(String mobileNo, OTPApiCallback otpApiCallback) {
        PhoneNumberVerificationReq phoneNumberVerificationReq = new PhoneNumberVerificationReq(mobileNo);
        CoveOnboarding.verifyPhoneNumber(phoneNumberVerificationReq, new CoveApiListener() {
            @Override
            public void onSuccess(Object o) {
                PhoneNumberVerificationRes phoneNumberVerificationRes = (PhoneNumberVerificationRes) o;
                // Only response code 200 counts as sent. Any other code, or an error, reports
                // false and leaves mobileNumber unchanged, so a later verifyOtp still uses the
                // previous number.
                if (phoneNumberVerificationRes.getCode() == 200) {
                    otpApiCallback.onOTPReceived(true);
                    mobileNumber = mobileNo;
                } else
                    otpApiCallback.onOTPReceived(false);
            }

            @Override
            public void onError(Object o) {
                otpApiCallback.onOTPReceived(false);
            }
        });


    }

    public void verifyOtp(String otp, OTPVerification otpVerification) {
        UserByPhoneNumberReq userByPhoneNumberReq = new UserByPhoneNumberReq(mobileNumber, otp);
        CoveOnboarding.getUserByPhoneNumber(userByPhoneNumberReq, new CoveApiListener() {
            @Override
            public void onSuccess(Object o) {
                UserByPhoneNumberRes userByPhoneNumberRes = (UserByPhoneNumberRes) o;
                if (userByPhoneNumberRes != null) {
                    if (userByPhoneNumberRes.getCode() == 200) {

                        // A nonzero id means the profile fields below are copied from the response
                        // into the ProfileData singleton, together with the number that was sent.
                        // onExistingUser then gets that same instance.
                        if (userByPhoneNumberRes.getId() != 0)// Existing User

                        {
                            ProfileData profileData = ProfileData.getInstance();
                            profileData.setExistingUser(true);
                            profileData.setUserId(userByPhoneNumberRes.getId());
                            profileData.setName(userByPhoneNumberRes.getName());
                            profileData.setEmail(userByPhoneNumberRes.getEmailId());
                            profileData.setDob(userByPhoneNumberRes.getBirthDate());
                            profileData.setGender(userByPhoneNumberRes.getGender());
                            profileData.setDpUrl(userByPhoneNumberRes.getDpUrl());
                            profileData.setMobileNumber(mobileNumber);
                            otpVerification.onExistingUser(profileData);

                        } else// NEW_USER
                        {
                            // onNewUser is called before the number from the response is stored in
                            // ProfileData, so code inside that callback still sees the previous
                            // value.
                            otpVerification.onNewUser();
                            ProfileData.getInstance().setMobileNumber(userByPhoneNumberRes.getMobileNumber());
                        }
                    } else {
                        otpVerification.onError("OTP verification failed", userByPhoneNumberRes.getCode());
                    }
                } else  // no user data returned
                {
                    // A null response is treated as a new user, but in that case no number is
                    // stored in ProfileData.
                    otpVerification.onNewUser();
                }
            }

            @Override
            public void onError(Object o) {
                // The error payload is cast to CoveApiErrorModel, and its message and code are
                // passed on unchanged.
                CoveApiErrorModel coveApiErrorModel = (CoveApiErrorModel) o;
                otpVerification.onError(coveApiErrorModel.getMsg(), coveApiErrorModel.getCode());
            }
        });
    }

    public void callReturningUserAPI(ProfileData profileData) {
        RegisterExistingUserReq registerExistingUserReq = new RegisterExistingUserReq();
        registerExistingUserReq.setName(profileData.getName());
        registerExistingUserReq.setEmailId(profileData.getEmail());
        registerExistingUserReq.setMobileNumber(profileData.getMobileNumber());
        // The user id is sent as a string; the "" + concatenation turns an id of 42 into "42".
        registerExistingUserReq.setUserId("" + profileData.getUserId());
        registerExistingUserReq.setGender(profileData.getGender());
        registerExistingUserReq.setBirthDate(profileData.getDob());
        // The device identity sent with the request is the ANDROID_ID from secure settings, plus
        // the local Bluetooth adapter address as the BLE id.
        registerExistingUserReq.setDeviceID(android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

        BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter btAdapter = btManager.getAdapter();
        String address = btAdapter.getAddress();
        registerExistingUserReq.setBleId(address);

        CoveOnboarding.registerExistingUser(registerExistingUserReq, new CoveApiListener() {
            @Override
            public void onSuccess(Object object) {
                RegisterExistingUserRes registerExistingUserRes = (RegisterExistingUserRes) object;
                if (registerExistingUserRes.getCode() == 200) {
                    // The view is notified before the login session is created. The session is
                    // built from the ProfileData singleton, not from the profileData argument.
                    view.onReturningUser(true);
                    sessionManager.createLoginSession(ProfileData.getInstance());
                } else {
                    view.onReturningUser(false);
                }
            }

            @Override
            public void onError(Object object) {
                view.onReturningUser(false);

            }
        });
    }

    public void callRemoveUserAPI(ProfileData profileData) {
        RemoveUserReq removeUserReq = new RemoveUserReq(profileData.getMobileNumber(), "" + profileData.getUserId());
        CoveOnboarding.removeUser(removeUserReq, new CoveApiListener() {
            @Override
            public void onSuccess(Object object) {
                RemoveUserRes removeUserRes = (RemoveUserRes) object;
                // Only code 200 counts as removed; any other code, or an error, reports false.
                if (removeUserRes.getCode() == 200)
                    view.onRemoveExistingUser(true);
                else
                    view.onRemoveExistingUser(false);
            }

            @Override
            public void onError(Object object) {
                view.onRemoveExistingUser(false);
            }
        });
    }

    public void getFitnessConfigDataForExistingUser() {
        FitnessConfigApi.getFitnessConfigData(new CoveApiListener() {
            @Override
            public void onSuccess(Object object) {
                FitnessSummaryResponse response = (FitnessSummaryResponse) object;
                // When data is present, height, weight and walking stride length are copied into
                // ProfileData before the view is told true.
                if (response != null) {
                    if (response.getData() != null) {
                        ProfileData.getInstance().setHeight(response.getData().getHeight());
                        ProfileData.getInstance().setWeight(response.getData().getWeight());
                        ProfileData.getInstance().setStride_length(response.getData().getWalkingStrideLength());
                        view.onFetchingFitnessSummary(true);
                    } else {
                        view.onFetchingFitnessSummary(false);
                    }
                }
            }

            @Override
            public void onError(Object object) {
                view.onFetchingFitnessSummary(false);
            }
        });
    }


    /**
     * Callback for verifyOtp. onExistingUser receives the filled ProfileData singleton, onNewUser
     * signals that no account exists for the number, and onError carries the server's message and
     * code.
     */
    public interface OTPVerification {
        void onExistingUser(ProfileData profileData);

        void onNewUser();

        void onError(String msg, int code);

    }


    /**
     * Callback for sendOTP; the flag is true only when the server answers with code 200.
     */
    public interface OTPApiCallback {
        void onOTPReceived(boolean isOTPReceived);
    }
}
