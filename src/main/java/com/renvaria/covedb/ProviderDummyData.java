package com.renvaria.covedb;

/**
 * The address of the connected band, set when the dashboard opens or the band is swapped. The
 * screens pass it as the device id to the walk and sleep repositories.
 */
public class ProviderDummyData {
    public static String macAddress;
}
