package com.renvaria.coveaccess.heartrate;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of storing heart rate data: only the HTTP code.
 */
public class SaveHeartRateRes extends CoveApiResponseBaseModel {

    public SaveHeartRateRes(int code) {
        super(code);
    }
}
