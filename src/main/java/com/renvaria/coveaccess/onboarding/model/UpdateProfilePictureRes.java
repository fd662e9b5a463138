/*
 * Pairs the HTTP code with the picture's address; the constructor sets only the code, so dpUrl
 * starts null.
 */
package com.renvaria.coveaccess.onboarding.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The address of the stored picture.
 */
public class UpdateProfilePictureRes extends CoveApiResponseBaseModel {

    private String dpUrl;

    public UpdateProfilePictureRes(int code) {
        super(code);
    }

    public String getDpUrl() {
        return dpUrl;
    }
}
