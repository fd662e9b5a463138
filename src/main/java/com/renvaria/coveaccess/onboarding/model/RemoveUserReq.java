package com.renvaria.coveaccess.onboarding.model;

/**
 * Removes the account of a number, so that it can register anew.
 */
public class RemoveUserReq {

    private String mobileNumber;
    private String userId;

    public RemoveUserReq(String mobileNumber, String userId) {
        this.mobileNumber = mobileNumber;
        this.userId = userId;
    }
}
