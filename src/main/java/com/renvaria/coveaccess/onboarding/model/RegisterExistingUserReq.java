/*
 * Gathers a returning user's profile, user id, device id and band id through setters alone;
 * nothing in the class reads them back, and a field whose setter is never called stays null.
 */
package com.renvaria.coveaccess.onboarding.model;

/**
 * Signs a returning user in on this phone and band.
 */
public class RegisterExistingUserReq {

    private String name;
    private String emailId;
    private String mobileNumber;
    /**
     * A String here, while RegisterNewUserRes returns the user id as an int, so that number must
     * be turned into text before it is set.
     */
    private String userId;
    private String gender;
    private String birthDate;
    private String deviceID;
    private String bleId;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setBleId(String bleId) {
        this.bleId = bleId;
    }
}
