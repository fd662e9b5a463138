/*
 * Callbacks for a profile editing screen that reads each profile field, sets the picture, fills
 * the form from a ProfileData through setProfileDetailes, and receives the save result or a
 * validation failure.
 */
package com.renvaria.android.fhscore.profile.presenter.contractinterfaces;

import com.renvaria.utils.model.FailureType;
import com.example.covepreferences.data.ProfileData;

public interface ContractUserProfileUpdate {

    void getNameFromEditText() ;

    void getEmailFromEditText() ;

    void setProfilePic();

    void getPhoneNumberFromEditText();

    void getGenderFromEdittext();

    void getDateOfBirthFromEditText();

    void getHeightFromEditText();

    void getWeightFromEditText() ;

    void getStrideLengthFromEditText();

    void onSaveClicked(boolean success);

    void onValidationFailed(FailureType type, String message);

    void setProfileDetailes(ProfileData profileData);

}
