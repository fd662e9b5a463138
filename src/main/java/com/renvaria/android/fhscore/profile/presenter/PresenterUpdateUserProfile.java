/*
 * Edits an existing profile. After the view pushes every field back through the setters, all of
 * them are checked in turn. Valid identity fields (name, email, gender, birth date) are sent as a
 * user update and the body metrics as a fitness-config save. The two requests are sent
 * independently. Each success callback writes its own fields into the held ProfileData and
 * persists it as the login session. loadProfileData fills the view from the stored session and
 * should run first so the user id sent with the update is populated.
 */
package com.renvaria.android.fhscore.profile.presenter;

import android.content.Context;
import android.widget.Toast;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.profile.presenter.contractinterfaces.ContractUserProfileUpdate;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.CoveOnboarding;
import com.renvaria.coveaccess.fitness.config.FitnessConfigApi;
import com.renvaria.coveaccess.fitness.config.models.requestmodel.FitnessConfigRequest;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessConfigResponse;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.onboarding.model.UpdateUserReq;
import com.renvaria.coveaccess.onboarding.model.UpdateUserRes;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.data.ProfileData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PresenterUpdateUserProfile {

    private ContractUserProfileUpdate view;
    private Context context;
    private String name;
    private String email;
    private String profilePic;
    private String gender;
    private String dateOfBirth;
    private String height;
    private String weight;
    private String strideLength;
    private String phoneNumber;
    private SessionManager sessionManager;
    /**
     * Starts as the singleton and is replaced by the session's profile in loadProfileData. Both
     * success callbacks write to whichever object is held when they fire.
     */
    private ProfileData profileData;




    public PresenterUpdateUserProfile(ContractUserProfileUpdate view, Context context) {
        this.view = view;
        this.context = context;
        sessionManager = SessionManager.getInstance(context);
        profileData = ProfileData.getInstance();
    }

    public void setName(String data) {
        name = data;
    }

    public void setEmail(String data) {
        email = data;
    }

    public void setProfilePic(String data) {
        profilePic = data;
    }

    public void setGender(String data) {
        gender = data;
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

    public void setPhone_number(String data) {
        phoneNumber = data;
    }


    /**
     * Every field is required, checked in the order picture, name, email, email format, phone,
     * gender, date of birth, height, weight, stride; the first failure shows its message and
     * nothing is sent.
     */
    public void SubmitClicked() {
        view.getNameFromEditText();
        view.getEmailFromEditText();
        view.setProfilePic();
        view.getPhoneNumberFromEditText();
        view.getDateOfBirthFromEditText();
        view.getGenderFromEdittext();
        view.getHeightFromEditText();
        view.getWeightFromEditText();
        view.getStrideLengthFromEditText();

        if (AppUtils.isEmpty(profilePic)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_profile_pic));
            return;
        }
        if (AppUtils.isEmpty(name) || (name != null && name.trim().length() == 0)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_name));
            return;
        }
        if (AppUtils.isEmpty(email) || (email != null && email.trim().length() == 0)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_email));
            return;
        }
        if (!AppUtils.isValidEmail(email)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_valid_email));
            return;
        }
        if (AppUtils.isEmpty(phoneNumber)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_phone_no));
            return;
        }
        if (AppUtils.isEmpty(gender)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_gender));
            return;
        }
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
        if (AppUtils.isEmpty(strideLength)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_stride_length));
            return;
        }

        // A stored date arrives as "1990-03-05" and is sent as is, while a picker date such as "5
        // March 1990" is parsed and reformatted to "1990-03-05". The pattern checks digit counts
        // only, so "1990-13-45" also takes the unconverted path.
        boolean ishyphen = dateOfBirth.matches("([0-9]{4})-([0-9]{2})-([0-9]{2})");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        UpdateUserReq updateUserReq = new UpdateUserReq();
        if (!ishyphen) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH);
            try {
                // If parsing fails, the date of birth message is shown and nothing is sent.
                date = inputFormat.parse(dateOfBirth);
                String outputDateStr = outputFormat.format(date);
                updateUserReq.setBirthDate(outputDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_dob));
                return;
            }
        } else {
            updateUserReq.setBirthDate(dateOfBirth);
        }
        updateUserReq.setName(name);
        updateUserReq.setEmailId(email);
        updateUserReq.setGender(gender);
        // The user id comes from the held profile, which registration or loadProfileData filled.
        updateUserReq.setUserId(String.valueOf(profileData.getUserId()));
        CoveOnboarding.updateUser(updateUserReq, new CoveApiListener() {
            @Override
            public void onError(Object o) {
                handleUpdateError((CoveApiErrorModel) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleUpdateResponse((UpdateUserRes) o);
            }

            // The date of birth is kept locally in the form the user entered, not the converted
            // one. The phone number is stored locally, though the update request does not carry
            // it.
            public void handleUpdateResponse(UpdateUserRes response) {
                profileData.setName(name);
                profileData.setEmail(email);
                profileData.setGender(gender);
                profileData.setDob(dateOfBirth);
                profileData.setMobileNumber(phoneNumber);
                sessionManager.createLoginSession(profileData);
            }

            public void handleUpdateError(CoveApiErrorModel obj) {
                Toast.makeText(context, obj.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
        // This request is sent straight after the user update, without waiting for its result, so
        // either response may arrive first.
        FitnessConfigRequest fitnessConfigRequest = new FitnessConfigRequest(height, weight, strideLength);
        FitnessConfigApi.saveFitnessConfigData(fitnessConfigRequest, new CoveApiListener() {
            @Override
            public void onError(Object o) {
                handleFitnessConfigError((CoveApiErrorModel) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleFitnessConfigResponse((FitnessConfigResponse) o);
            }

            // Only this callback shows the confirmation toast. Both success paths persist the
            // shared profile, so the session ends up with whichever fields have been written by
            // then.
            public void handleFitnessConfigResponse(FitnessConfigResponse fitnessConfigResponse) {
                profileData.setHeight(height);
                profileData.setStride_length(strideLength);
                profileData.setWeight(weight);
                sessionManager.createLoginSession(profileData);
                Toast.makeText(context, context.getString(R.string.profile_details_updated), Toast.LENGTH_LONG).show();
            }

            public void handleFitnessConfigError(CoveApiErrorModel obj) {
                Toast.makeText(context, obj.getMsg(), Toast.LENGTH_LONG).show();
            }
        });
        // This runs synchronously right after both requests are dispatched, before either response
        // arrives; a request that fails later shows its message.
        view.onSaveClicked(true);
    }

    /**
     * Replaces the held profile with the session's copy so later submits update and persist that
     * object.
     */
    public void loadProfileData() {
       profileData = sessionManager.getUserDetails();
        view.setProfileDetailes(profileData);
    }
}
