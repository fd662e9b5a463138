/*
 * View callback that the pairing presenter invokes with true on submit.
 */
package com.renvaria.android.fhscore.bluetooth.presenter.contractinterfaces;

public interface ContractorBluetoothPairing {
    void onNextClicked(boolean isClicked);
}
