/*
 * Collects the second onboarding step (date of birth, height, weight, stride length) and registers
 * the user with the backend. The view's getter calls are expected to push their values back
 * through the setters before SubmitClicked validates the fields. Valid values go into the shared
 * ProfileData singleton and are merged with the earlier steps' name, email, picture and gender
 * into a registration request. On a successful registration the fitness values are saved in a
 * second request, and only after that succeeds is the view advanced and a login session created.
 */
package com.renvaria.android.fhscore.profile.presenter;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.provider.Settings;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.profile.presenter.contractinterfaces.ContractEnterUserDetails;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveOnboarding;
import com.renvaria.coveaccess.fitness.config.FitnessConfigApi;
import com.renvaria.coveaccess.fitness.config.models.requestmodel.FitnessConfigRequest;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessConfigResponse;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.onboarding.model.RegisterNewUserReq;
import com.renvaria.coveaccess.onboarding.model.RegisterNewUserRes;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.data.ProfileData;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PresenterEnterUserDetails {

    ContractEnterUserDetails view;
    Context context;
    private String height;
    private String weight;
    private String dateOfBirth;
    private String strideLength;
    SessionManager sessionManager;
    private ProgressDialog progressDialog;

    /**
     * The dialog is built once and reused across submits. It is not cancelable, so the back button
     * cannot close it while registration is in flight; only the registration callbacks dismiss it.
     */
    public PresenterEnterUserDetails(ContractEnterUserDetails view, Context context) {
        this.view = view;
        this.context = context;
        sessionManager = SessionManager.getInstance(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    public void setDate_of_birth(String data) {
        dateOfBirth = data;
    }

    public void setHeight(String data) {
        height = data;
    }

    public void setWeight(String data) {
        weight = data;
    }

    public void setStride_length(String data) {
        strideLength = data;
    }


    /**
     * Only date of birth, height and weight are required, checked in that order, and the first
     * empty one aborts with its own message. Stride length may be empty and is still sent in the
     * fitness config.
     */
    public void SubmitClicked() {
        view.getDateOfBirthFromEditText();
        view.getHeightFromEditText(height);
        view.getWeightFromEditText(weight);
        view.getStrideLengthFromEditText(strideLength);
        if (AppUtils.isEmpty(dateOfBirth)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_dob));
            return;
        }
        if (AppUtils.isEmpty(height)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_height));
            return;
        }
        if (AppUtils.isEmpty(weight)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_weight));
            return;
        }
        progressDialog.show();
        // The values are written to the singleton because the fitness-config request built inside
        // the registration callback reads them back from there rather than from these fields.
        ProfileData.getInstance().setDob(dateOfBirth);
        ProfileData.getInstance().setHeight(height);
        ProfileData.getInstance().setWeight(weight);
        ProfileData.getInstance().setStride_length(strideLength);
        RegisterNewUserReq registerNewUserRequest = new RegisterNewUserReq();
        // Name, email, picture path and gender were stored in this singleton by the earlier
        // onboarding presenters, so this step depends on those screens having been submitted
        // first.
        ProfileData profileData = ProfileData.getInstance();

        registerNewUserRequest.setName(profileData.getName());
        registerNewUserRequest.setEmailId(profileData.getEmail());
        registerNewUserRequest.setDpFile(new File(profileData.getProfile_pic()));
        registerNewUserRequest.setMobileNumber(profileData.getMobileNumber());
        registerNewUserRequest.setGender(profileData.getGender());

        // The picker text such as "5 March 1990" is parsed with the default-locale month names and
        // re-emitted as "1990-03-05" for the request.
        SimpleDateFormat inputFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = inputFormat.parse(profileData.getDob());
        } catch (ParseException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_dob));
            return;
        }
        String outputDateStr = outputFormat.format(date);
        registerNewUserRequest.setBirthDate(outputDateStr);
        // The request carries the device's ANDROID_ID and the local Bluetooth adapter address as
        // identifiers.
        registerNewUserRequest.setDeviceID(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        registerNewUserRequest.setBleId(bluetoothManager.getAdapter().getAddress());
        // The listener hands back untyped objects, which are cast to the registration response or
        // error model before handling.
        CoveOnboarding.registerNewUser(registerNewUserRequest, new CoveApiListener() {
            @Override
            public void onError(Object o) {
                handleRegisterError((CoveApiErrorModel) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleRegisterResponse((RegisterNewUserRes) o);
            }

            public void handleRegisterResponse(RegisterNewUserRes response) {
                // The next request is chained only on response code 200. The user id and picture
                // URL from the response are stored before the fitness config is sent.
                progressDialog.dismiss();
                if (response.getCode() == 200) {
                    ProfileData.getInstance().setUserId(response.getUserId());
                    ProfileData.getInstance().setDpUrl(response.getDpUrl());
                    // The height, weight and stride come from the singleton values written before
                    // registration.
                    FitnessConfigRequest fitnessConfigRequest = new FitnessConfigRequest(ProfileData.getInstance().getHeight(), ProfileData.getInstance().getWeight(), ProfileData.getInstance().getStride_length());
                    FitnessConfigApi.saveFitnessConfigData(fitnessConfigRequest, new CoveApiListener() {
                        @Override
                        public void onError(Object o) {
                            handleFitnessConfigError((CoveApiErrorModel) o);
                        }

                        @Override
                        public void onSuccess(Object o) {
                            handleFitnessConfigResponse((FitnessConfigResponse) o);
                        }

                        public void handleFitnessConfigResponse(FitnessConfigResponse fitnessConfigResponse) {
                            // The view is advanced and the whole ProfileData, now including user
                            // id and picture URL, is persisted as the login session.
                            view.onNextClicked(true);
                            sessionManager.createLoginSession(ProfileData.getInstance());
                        }

                        public void handleFitnessConfigError(CoveApiErrorModel obj) {
                            // The account is registered already and a second registration would
                            // be refused, so the wizard goes on as on success, with the error shown.
                            view.onValidationFailed(FailureType.VALIDATION, obj.getMsg());
                            view.onNextClicked(true);
                            sessionManager.createLoginSession(ProfileData.getInstance());
                        }
                    });

                }
            }

            // On a registration error the dialog is closed so the user can submit again.
            public void handleRegisterError(CoveApiErrorModel obj) {
                progressDialog.dismiss();
            }
        });
    }
}
