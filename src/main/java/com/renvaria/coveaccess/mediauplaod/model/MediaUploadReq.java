/*
 * Pairs a photo file with its MediaClassType; MediaUpload sends the class name as a text part and
 * the file as a part named file.
 */
package com.renvaria.coveaccess.mediauplaod.model;

import java.io.File;

/**
 * A photo to store.
 */
public class MediaUploadReq {

    private MediaClassType mediaClassType;
    private File file;

    public MediaUploadReq(MediaClassType mediaClassType, File file) {
        this.mediaClassType = mediaClassType;
        this.file = file;
    }

    public MediaClassType getMediaClassType() {
        return mediaClassType;
    }

    public File getFile() {
        return file;
    }
}
