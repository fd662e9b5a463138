package com.jalribex.cuptime.blesdk;

/**
 * Process-wide static state, shared by every caller and reset only by assignment; bleOperation
 * stays null until something assigns it.
 */
public class BluetoothAPIManager {
    /** true if user has bound */
    public static boolean isBoundOK = false;
    /** the object that handle the events of operation */
    public static BraceletBleOperation bleOperation;

}
