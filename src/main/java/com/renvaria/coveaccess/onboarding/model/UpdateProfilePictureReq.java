/*
 * Holds one picture file, fixed by the constructor; with no setter it cannot be swapped later.
 */
package com.renvaria.coveaccess.onboarding.model;

import java.io.File;

/**
 * A new profile picture file.
 */
public class UpdateProfilePictureReq {

    private File dpFile;

    public UpdateProfilePictureReq(File dpFile) {
        this.dpFile = dpFile;
    }

    public File getDpFile() {
        return dpFile;
    }
}
