/*
 * Callback contract for a feedback form's subject, email and content steps, followed by the
 * outcome of validation when next is pressed.
 */
package com.renvaria.android.fhscore.settings.presenter.contractinterfaces;

import com.renvaria.utils.model.FailureType;

public interface ContractorFeedback {
    public void getSubject();

    public void getEmail();

    public void getContent();

    public void onNextClicked(boolean isValidate);

    public void onValidationFailed(FailureType failureType, String simpleName);
}
