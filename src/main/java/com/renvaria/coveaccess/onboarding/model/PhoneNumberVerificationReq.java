package com.renvaria.coveaccess.onboarding.model;

/**
 * Asks the server to send a one-time code to a mobile number.
 */
public class PhoneNumberVerificationReq {

    private String mobileNumber;

    public PhoneNumberVerificationReq(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
