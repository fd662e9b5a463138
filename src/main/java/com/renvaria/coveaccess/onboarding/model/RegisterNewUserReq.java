/*
 * Gathers a new user's profile, device id and band id through setters, with no user id, since
 * RegisterNewUserRes returns the one assigned; any field whose setter is never called stays null.
 */
package com.renvaria.coveaccess.onboarding.model;

import java.io.File;

/**
 * A new user's profile; the picture file is sent as a separate part.
 */
public class RegisterNewUserReq {

    private String name;
    private String emailId;
    /**
     * Marked transient, so Java serialization, and JSON converters that honour the modifier, leave
     * the file out of the object's own body.
     */
    private transient File dpFile;
    private String mobileNumber;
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

    /**
     * The only getter in the class, so the file is the one value that code outside can read back.
     */
    public File getDpFile() {
        return dpFile;
    }

    public void setDpFile(File dpFile) {
        this.dpFile = dpFile;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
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
