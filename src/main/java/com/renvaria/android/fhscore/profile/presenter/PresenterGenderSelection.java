/*
 * Validates the gender choice, stores it in the shared ProfileData singleton for the later
 * registration request and advances the view.
 */
package com.renvaria.android.fhscore.profile.presenter;

import android.content.Context;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.profile.presenter.contractinterfaces.ContractGenderSelection;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.data.ProfileData;

public class PresenterGenderSelection {

    ContractGenderSelection view;
    Context context;
    private String gender;

    public PresenterGenderSelection(ContractGenderSelection view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void setGender(String data) {
        gender = data;
    }

    /**
     * The view is expected to call setGender from selectYourGender. With nothing chosen the flow
     * stops with a validation message and the singleton is left unchanged.
     */
    public void SubmitClicked() {
        view.selectYourGender();
        if (AppUtils.isEmpty(gender)) {
            view.onValidationFailed(FailureType.VALIDATION, context.getString(R.string.please_enter_gender));
            return;
        }
        ProfileData.getInstance().setGender(gender);
        view.onNextClicked(true);
    }
}
