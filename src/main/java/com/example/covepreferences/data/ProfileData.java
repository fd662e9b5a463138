/*
 * Each field is a plain value with a getter and setter, and Gson reads and writes it by name, so
 * the field names are also the JSON keys. height, weight, stride_length and dob are held as
 * strings, and nothing here parses or checks them. userId and existingUser are primitives that
 * default to 0 and false.
 */
package com.example.covepreferences.data;

/**
 * The user's profile, filled step by step while registering or from the server, and kept by
 * SessionManager as Gson JSON. One shared instance until clearInstance() drops it.
 */
public class ProfileData {

    /**
     * Shared by every caller of getInstance until clearInstance runs. Code that kept a reference
     * still holds the old object after clearing.
     */
    private static ProfileData instance;

    private String name;
    private String email;
    private String dob;
    private String gender;
    private String dpUrl;
    private String mobileNumber;
    private String height;
    private String weight;
    private String stride_length;
    private String profile_pic;
    /**
     * Stays 0 until set, and JSON without this key also parses to 0.
     */
    private int userId;
    private boolean existingUser;
    private String socialMediaId;
    private String socialProfileUrl;

    public static ProfileData getInstance() {
        if (instance == null) {
            instance = new ProfileData();
        }
        return instance;
    }

    /**
     * Only drops the static reference. The next getInstance builds a fresh object with every
     * String null, userId 0 and existingUser false.
     */
    public static void clearInstance() {
        instance = null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDpUrl() {
        return dpUrl;
    }

    public void setDpUrl(String dpUrl) {
        this.dpUrl = dpUrl;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getStride_length() {
        return stride_length;
    }

    public void setStride_length(String stride_length) {
        this.stride_length = stride_length;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isExistingUser() {
        return existingUser;
    }

    public void setExistingUser(boolean existingUser) {
        this.existingUser = existingUser;
    }

    /**
     * socialMediaId has only a setter here. Gson still writes and reads it with the other fields,
     * because Gson works on fields rather than on accessors.
     */
    public void setSocialMediaId(String socialMediaId) {
        this.socialMediaId = socialMediaId;
    }

    public String getSocialProfileUrl() {
        return socialProfileUrl;
    }

    public void setSocialProfileUrl(String socialProfileUrl) {
        this.socialProfileUrl = socialProfileUrl;
    }
}
