/*
 * Declares the callbacks PresenterShareScreen drives: capture the screen, report a validation
 * failure, and share with or without text.
 */
package com.renvaria.android.fhscore.dashboard.presenter.contractor;

import com.renvaria.utils.model.FailureType;

public interface ContractorShareScreen {

    public void onValidationFailed(FailureType validation, String string);
    public void saveYourScreen();
    public void shareScreen(String text,boolean isShared);
    public void commonScreenShare(boolean isShared);
}
