package com.renvaria.coveaccess.onboarding.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of asking for a one-time code: only the HTTP code.
 */
public class PhoneNumberVerificationRes extends CoveApiResponseBaseModel {

    public PhoneNumberVerificationRes(int code) {
        super(code);
    }
}
