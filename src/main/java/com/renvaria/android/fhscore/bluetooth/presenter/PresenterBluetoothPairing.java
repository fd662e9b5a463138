/*
 * Presenter for the pairing screen that keeps its view and context and, on submit, calls the
 * view's onNextClicked with true.
 */
package com.renvaria.android.fhscore.bluetooth.presenter;

import android.content.Context;

import com.renvaria.android.fhscore.bluetooth.presenter.contractinterfaces.ContractorBluetoothPairing;

public class PresenterBluetoothPairing {
    ContractorBluetoothPairing view;
    Context context;

    public PresenterBluetoothPairing( ContractorBluetoothPairing view,Context context){
        this.view = view;
        this.context = context;
    }

    public void SubmitClicked(){
        this.view.onNextClicked(true);
    }
}
