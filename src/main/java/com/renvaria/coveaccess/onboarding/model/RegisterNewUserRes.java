package com.renvaria.coveaccess.onboarding.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The new account: its user id and the address of its picture.
 */
public class RegisterNewUserRes extends CoveApiResponseBaseModel {

    private int userId;
    private String dpUrl;

    public RegisterNewUserRes(int code) {
        super(code);
    }

    public int getUserId() {
        return userId;
    }

    public String getDpUrl() {
        return dpUrl;
    }
}
