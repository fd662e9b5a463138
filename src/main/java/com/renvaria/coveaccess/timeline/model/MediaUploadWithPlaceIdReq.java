/*
 * Holds the media class, file and place id, all fixed by the constructor with no setters;
 * uploadMediaFileWithPlaceId sends the place id on its own, the class as its name, and the file as
 * a part.
 */
package com.renvaria.coveaccess.timeline.model;

import com.renvaria.coveaccess.mediauplaod.model.MediaClassType;
import java.io.File;

/**
 * A photo to store for a place.
 */
public class MediaUploadWithPlaceIdReq {

    private MediaClassType mediaClassType;
    private File file;
    private String placeId;

    public MediaUploadWithPlaceIdReq(MediaClassType mediaClassType, File file, String placeId) {
        this.mediaClassType = mediaClassType;
        this.file = file;
        this.placeId = placeId;
    }

    public MediaClassType getMediaClassType() {
        return mediaClassType;
    }

    public File getFile() {
        return file;
    }

    public String getPlaceId() {
        return placeId;
    }
}
