/*
 * Presenter for the device list screen: it keeps the view and context it was built with, stores a
 * band model number string, and on submit asks the view to select a device.
 */
package com.renvaria.android.fhscore.bluetooth.presenter;

import android.content.Context;

import com.renvaria.android.fhscore.bluetooth.presenter.contractinterfaces.ContractBluetoothDeviceList;

public class PresenterBluetoothDeviceList {
    ContractBluetoothDeviceList view;
    Context context;
    private String bandModelNumber;

    public PresenterBluetoothDeviceList(ContractBluetoothDeviceList view, Context context){
        this.view = view;
        this.context = context;
    }

    public void setBand_model_number(String no){
        this.bandModelNumber = no;
    }

    public void SubmitClicked(){
        this.view.selectBluetoothDevice();
    }

}
