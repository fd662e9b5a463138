/*
 * Callbacks a user-details view offers: pass date of birth, height, weight and stride length on,
 * and receive the Next result or a validation failure.
 */
package com.renvaria.android.fhscore.profile.presenter.contractinterfaces;

import com.renvaria.utils.model.FailureType;

public interface ContractEnterUserDetails {

    void getDateOfBirthFromEditText();

    void getHeightFromEditText(String height);

    void getWeightFromEditText(String weight);

    void getStrideLengthFromEditText(String strideLength);

    void onNextClicked(boolean status);

    void onValidationFailed(FailureType type, String message);

}
