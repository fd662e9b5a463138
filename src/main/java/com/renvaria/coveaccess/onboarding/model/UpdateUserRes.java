package com.renvaria.coveaccess.onboarding.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of a profile update: only the HTTP code.
 */
public class UpdateUserRes extends CoveApiResponseBaseModel {

    public UpdateUserRes(int code) {
        super(code);
    }
}
