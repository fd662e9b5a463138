/*
 * Request wrapper that carries the BleDeviceInfo to register; DeviceInfoManager reads only this
 * field.
 */
package com.renvaria.coveaccess.device.model;

import java.io.Serializable;

public class IOTUserDeviceReq implements Serializable {

    private BleDeviceInfo deviceInfo;

    public IOTUserDeviceReq(BleDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public BleDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
