/*
 * Declares the callbacks a dashboard activity exposes to show and dismiss a progress dialog.
 */
package com.renvaria.android.fhscore.dashboard.presenter.contractor;

public interface ContractDashBoardActivity {
    public void showProgressDialog(String message);
    public void dismissProgressDialog();

}
