package com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces;

import android.graphics.drawable.Drawable;

import com.renvaria.utils.model.FailureType;

/**
 * Callbacks the mobile number presenter makes on its view: the getters push the current input
 * back into the presenter, the others report the outcome and the chosen country.
 */
public interface ContractEnterMobileNumberView {

    void getPhoneNumberFromEditText();

    void getCheckBoxStatus();

    void onValidationFailed(FailureType failureType, String message);

    void onValidationSuccess(String phone);

    void updatedCountryCodeData(String codeInfo, String flagText, Drawable flagImage);
}
