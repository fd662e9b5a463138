package com.renvaria.covedb.timeline.model;

import java.io.Serializable;

/**
 * One media file of a check-in place, as the Cove server lists it; stored as JSON in the
 * timeline's media list columns.
 */
public class MediaListBean implements Serializable {
    String mediaClass;
    String fileUrl;
    int priorityX;
    String mediaId;

    public String getMediaClass() {
        return mediaClass;
    }

    public void setMediaClass(String mediaClass) {
        this.mediaClass = mediaClass;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getPriorityX() {
        return priorityX;
    }

    public void setPriorityX(int priorityX) {
        this.priorityX = priorityX;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
