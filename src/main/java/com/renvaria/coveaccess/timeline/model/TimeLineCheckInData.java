/*
 * A mutable bean for one check-in card, sent inside TimeLineCheckInReq and read back from
 * TimeLineCheckInRes and TimeLineData; the setters store values as given, with no checks.
 */
package com.renvaria.coveaccess.timeline.model;

import com.renvaria.coveaccess.mediauplaod.model.MediaListBean;
import java.util.List;

/**
 * A check-in card: the place and the media shown with it.
 */
public class TimeLineCheckInData {

    /**
     * Null on a card built for logging; the assigned id comes back in the response's card, and
     * nothing here copies it into the card that was sent.
     */
    private String logId;
    private String timeStamp;
    private String date;
    /**
     * Both coordinates are 0.0 until set, and no range is checked.
     */
    private double latitude;
    private double longitude;
    /**
     * Can be passed to GetMediaListForPlaceReq to fetch the media kept for this place.
     */
    private String placeId;
    private String placeName;
    private String address;
    private List<MediaListBean> mediaListBeanList;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<MediaListBean> getMediaListBeanList() {
        return mediaListBeanList;
    }

    /**
     * Stores the list itself, not a copy, so later changes by the caller show in this card.
     */
    public void setMediaListBeanList(List<MediaListBean> mediaListBeanList) {
        this.mediaListBeanList = mediaListBeanList;
    }
}
