package com.renvaria.coveaccess.userappsetting;

/**
 * The band's screen orientation, LANDSCAPE or PORTRAIT.
 */
public class SaveDeviceSpecificParamsReq {

    private String screenOrientation;

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }
}
