/*
 * Pairs the HTTP code with the account found for the number; every field but the code has a getter
 * only.
 */
package com.renvaria.coveaccess.onboarding.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The account of a verified number: id 0 means no account yet (a new user).
 */
public class UserByPhoneNumberRes extends CoveApiResponseBaseModel {

    /**
     * An int, so an object built only through the constructor reads 0 here, the same value that
     * marks a new user.
     */
    private int id;
    private String name;
    private String emailId;
    private String birthDate;
    private String gender;
    private String dpUrl;
    private String mobileNumber;

    public UserByPhoneNumberRes(int code) {
        super(code);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getGender() {
        return gender;
    }

    public String getDpUrl() {
        return dpUrl;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
