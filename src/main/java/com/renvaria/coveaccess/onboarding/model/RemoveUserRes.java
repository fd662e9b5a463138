package com.renvaria.coveaccess.onboarding.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of removing an account: only the HTTP code.
 */
public class RemoveUserRes extends CoveApiResponseBaseModel {

    public RemoveUserRes(int code) {
        super(code);
    }
}
