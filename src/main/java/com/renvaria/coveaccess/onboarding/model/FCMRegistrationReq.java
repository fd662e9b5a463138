package com.renvaria.coveaccess.onboarding.model;

/**
 * The push token of this phone for a user.
 */
public class FCMRegistrationReq {

    private String token;
    private String userId;

    public FCMRegistrationReq(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }
}
