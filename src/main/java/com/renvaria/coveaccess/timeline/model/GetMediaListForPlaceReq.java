package com.renvaria.coveaccess.timeline.model;

/**
 * Asks for the media stored for a place.
 */
public class GetMediaListForPlaceReq {

    private String placeId;

    public GetMediaListForPlaceReq(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }
}
