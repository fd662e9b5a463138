/*
 * Pairs the HTTP code with the place's MediaListBean list, which the getter returns as held,
 * without a copy; it is null in an object built only through the constructor.
 */
package com.renvaria.coveaccess.timeline.model;

import com.renvaria.coveaccess.mediauplaod.model.MediaListBean;
import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;
import java.util.List;

/**
 * The media stored for a place, first added first.
 */
public class GetMediaListForPlaceRes extends CoveApiResponseBaseModel {

    private List<MediaListBean> mediaListBeanList;

    public GetMediaListForPlaceRes(int code) {
        super(code);
    }

    public List<MediaListBean> getMediaListBeanList() {
        return mediaListBeanList;
    }
}
