/*
 * Success result of device registration, holding just the HTTP response code.
 */
package com.renvaria.coveaccess.device.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

public class IOTUserDeviceRes extends CoveApiResponseBaseModel {

    public IOTUserDeviceRes(int responseCode) {
        super(responseCode);
    }
}
