/*
 * Holds one scanned Bluetooth device's name, MAC address and signal strength, with equals and
 * hashCode built on the MAC address alone.
 */
package com.renvaria.android.fhscore.bluetooth;

import java.util.Objects;

public class BleDeviceDeatials {

    String deviceName;

    String macAddress;

    int rssi;

    public String getmDeviceName() {
        return deviceName;
    }

    public void setmDeviceName(String mDeviceName) {
        this.deviceName = mDeviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getRss1() {
        return rssi;
    }

    public void setRss1(int rss1) {
        this.rssi = rss1;
    }

    /**
     * Records with the same MAC are equal even when name or RSSI differ, so a list contains()
     * check drops repeat sightings of a device; two null MACs also compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BleDeviceDeatials that = (BleDeviceDeatials) o;
        return Objects.equals(macAddress, that.macAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(macAddress);
    }
}
