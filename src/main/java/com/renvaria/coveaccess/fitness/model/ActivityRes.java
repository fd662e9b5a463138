package com.renvaria.coveaccess.fitness.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of uploading activity data: only the HTTP code.
 */
public class ActivityRes extends CoveApiResponseBaseModel {

    public ActivityRes(int code) {
        super(code);
    }
}
