/*
 * Callbacks for a screen that reads name and email, sets a profile picture, and receives the Next
 * result or validation failures.
 */
package com.renvaria.android.fhscore.profile.presenter.contractinterfaces;

import com.renvaria.utils.model.FailureType;

public interface ContractEnterUserDetailsFirstScreen {

    void getNameFromEditText();

    void getEmailFromEditText();

    void setProfilePic();

    void onNextClicked(boolean status);

    void onValidationFailed(FailureType type, String message);

}
