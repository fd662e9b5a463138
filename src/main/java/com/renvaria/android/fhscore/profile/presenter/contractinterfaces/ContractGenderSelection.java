/*
 * Callbacks for a gender screen: choosing a gender, then receiving the Next result or a validation
 * failure.
 */
package com.renvaria.android.fhscore.profile.presenter.contractinterfaces;

import com.renvaria.utils.model.FailureType;

public interface ContractGenderSelection {

    void selectYourGender();

    void onNextClicked(boolean status);

    void onValidationFailed(FailureType type, String message);

}
