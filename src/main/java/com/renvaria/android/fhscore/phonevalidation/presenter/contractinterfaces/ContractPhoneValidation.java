package com.renvaria.android.fhscore.phonevalidation.presenter.contractinterfaces;

/**
 * Callbacks the phone validation presenter makes on its host activity.
 */
public interface ContractPhoneValidation {

    void permissionsNeedGrantAccess(String[] permissions);

    void onReturningUser(boolean success);

    void onRemoveExistingUser(boolean success);

    void onFetchingFitnessSummary(boolean success);
}
