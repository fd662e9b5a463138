/*
 * Collects a band's details for registration under a customer: the customer id, Bluetooth address,
 * colour, name, firmware and hardware versions, model and serial number. Fields are set one by one
 * through setters, with no getters, and any left unset stay null.
 */
package com.renvaria.coveaccess.model.server;

/**
 * A band to register for the customer.
 */
public class SIOTUserDevicesRequestModel {

    /**
     * The customer the band is registered under; null if setCustomerId is never called.
     */
    private String customerId;
    private String btMacAddress;
    private String deviceColor;
    private String deviceName;
    private String firmwareVersion;
    private String hardwareVersion;
    private String modelNumber;
    private String serialNumber;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setBtMacAddress(String btMacAddress) {
        this.btMacAddress = btMacAddress;
    }

    public void setDeviceColor(String deviceColor) {
        this.deviceColor = deviceColor;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
