package com.renvaria.coveaccess.onboarding.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of signing a returning user in: only the HTTP code.
 */
public class RegisterExistingUserRes extends CoveApiResponseBaseModel {

    public RegisterExistingUserRes(int code) {
        super(code);
    }
}
