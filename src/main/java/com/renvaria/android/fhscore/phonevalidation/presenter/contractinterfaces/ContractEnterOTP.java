package com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces;

/**
 * Callbacks the one-time code presenter makes on its view.
 */
public interface ContractEnterOTP {

    void enableVerifyButton(boolean enable);

    void onTimerValueChanged(int sec);

    void onTimerFinished();
}
