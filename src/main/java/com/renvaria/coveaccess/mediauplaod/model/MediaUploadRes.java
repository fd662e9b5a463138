/*
 * Carries the upload reply: the response code and a MediaListBean with the stored media's id,
 * class, order and address.
 */
package com.renvaria.coveaccess.mediauplaod.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The stored media.
 */
public class MediaUploadRes extends CoveApiResponseBaseModel {

    private MediaListBean mediaListBean;

    public MediaUploadRes(int code) {
        super(code);
    }

    public MediaListBean getMediaListBean() {
        return mediaListBean;
    }
}
