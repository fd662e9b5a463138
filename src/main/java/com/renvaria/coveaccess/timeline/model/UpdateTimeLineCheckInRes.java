package com.renvaria.coveaccess.timeline.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of changing a check-in: only the HTTP code.
 */
public class UpdateTimeLineCheckInRes extends CoveApiResponseBaseModel {

    public UpdateTimeLineCheckInRes(int code) {
        super(code);
    }
}
