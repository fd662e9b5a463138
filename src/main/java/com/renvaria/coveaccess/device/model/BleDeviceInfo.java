/*
 * Keeps one shared record of a paired band's identity, reached through getInstance: address,
 * model, serial number, manufacturer, name, firmware and hardware revisions, and colour. Callers
 * fill it field by field through setters and test isDataFilled before relying on it.
 */
package com.renvaria.coveaccess.device.model;

import java.io.Serializable;

/**
 * The paired band's identity, filled by the pairing screens and sent by DeviceInfoManager.
 */
public class BleDeviceInfo implements Serializable {

    /**
     * The shared record; null until the first getInstance call.
     */
    private static BleDeviceInfo instance;

    private String macAddress;
    private String mModelNumber;
    private String serialNumber;
    private String mManufacturerName;
    private String mDeviceName;
    private String firmwareRevision;
    private String hwRevision;
    private String deviceColor;

    /**
     * Creates the record on the first call and returns that same object on every later call, so
     * every setter and getter works on one shared state.
     */
    public static BleDeviceInfo getInstance() {
        if (instance == null) {
            instance = new BleDeviceInfo();
        }
        return instance;
    }

    /** True once the address, model and serial number are known. */
    public boolean isDataFilled() {
        // Only these three fields are tested, so name, manufacturer, revisions and colour may
        // still be null when this returns true.
        return macAddress != null && mModelNumber != null && serialNumber != null;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Stored as given; no format check is made on the address.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getmModelNumber() {
        return mModelNumber;
    }

    public void setmModelNumber(String mModelNumber) {
        this.mModelNumber = mModelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setmManufacturerName(String mManufacturerName) {
        this.mManufacturerName = mManufacturerName;
    }

    public String getmDeviceName() {
        return mDeviceName;
    }

    public void setmDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getHwRevision() {
        return hwRevision;
    }

    public void setHwRevision(String hwRevision) {
        this.hwRevision = hwRevision;
    }

    public String getDeviceColor() {
        return deviceColor;
    }
}
