/*
 * Nests the catalogue as data.tracks, a list of TracksBean entries whose public fields hold a
 * track's text, banner and media; STrackDetailsModel reuses TracksBean for one track.
 */
package com.renvaria.coveaccess.model.server;

import java.util.List;

/**
 * The virtual-run track catalogue.
 */
public class STrackListModel {

    public DataBean data;

    public static class DataBean {

        public List<TracksBean> tracks;

        public static class TracksBean {

            public int id;
            public String trackName;
            public String trackDesc;
            public String bannerName;
            public int bannerDuration;
            public String mediaImgUrl;
            public String mediaUrl;
            public int mediaDuration;
        }
    }
}
