package com.renvaria.coveaccess.model.server;

/**
 * One track of the catalogue.
 */
public class STrackDetailsModel {

    public STrackListModel.DataBean.TracksBean data;
}
