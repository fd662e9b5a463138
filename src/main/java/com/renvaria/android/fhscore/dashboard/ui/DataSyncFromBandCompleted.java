package com.renvaria.android.fhscore.dashboard.ui;

/**
 * An event that lets us know that data has synced from the device.
 */

public class DataSyncFromBandCompleted {

}
