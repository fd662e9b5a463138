package com.renvaria.coveaccess.onboarding.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of sending the push token: only the HTTP code.
 */
public class FCMRegistrationRes extends CoveApiResponseBaseModel {

    public FCMRegistrationRes(int code) {
        super(code);
    }
}
