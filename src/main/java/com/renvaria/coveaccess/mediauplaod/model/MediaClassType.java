package com.renvaria.coveaccess.mediauplaod.model;

/**
 * What an uploaded photo is for: a check-in of the user, or a place on the map.
 */
public enum MediaClassType {

    TML_CHECKIN_USER_PHOTO, MAP_GEOPLACE_PHOTO
}
