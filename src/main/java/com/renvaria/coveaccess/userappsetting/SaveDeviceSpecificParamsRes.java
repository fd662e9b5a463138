package com.renvaria.coveaccess.userappsetting;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of saving the screen orientation: only the HTTP code.
 */
public class SaveDeviceSpecificParamsRes extends CoveApiResponseBaseModel {

    public SaveDeviceSpecificParamsRes(int code) {
        super(code);
    }
}
