/*
 * View callback that the device list presenter invokes on submit.
 */
package com.renvaria.android.fhscore.bluetooth.presenter.contractinterfaces;

public interface ContractBluetoothDeviceList {
    void selectBluetoothDevice();
}
