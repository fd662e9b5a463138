package com.renvaria.coveaccess.mediauplaod.model;

/**
 * One stored media file: its id, class, order and address.
 */
public class MediaListBean {

    private String mediaId;
    private String mediaClass;
    private int priorityX;
    private String fileUrl;

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaClass() {
        return mediaClass;
    }

    public int getPriorityX() {
        return priorityX;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
