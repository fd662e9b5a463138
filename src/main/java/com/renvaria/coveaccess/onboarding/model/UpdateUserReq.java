/*
 * Names the user by userId and sets the four profile fields by setters; it has no mobile number,
 * device or band field, and any setter not called leaves its field null.
 */
package com.renvaria.coveaccess.onboarding.model;

/**
 * Changes a user's name, email, gender and birth date.
 */
public class UpdateUserReq {

    private String userId;
    private String name;
    private String emailId;
    private String gender;
    private String birthDate;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }
}
