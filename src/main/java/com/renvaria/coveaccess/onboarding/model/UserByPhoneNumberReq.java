package com.renvaria.coveaccess.onboarding.model;

/**
 * A mobile number with the one-time code the server sent to it.
 */
public class UserByPhoneNumberReq {

    private String mobileNumber;
    private String otp;

    public UserByPhoneNumberReq(String mobileNumber, String otp) {
        this.mobileNumber = mobileNumber;
        this.otp = otp;
    }
}
