package com.renvaria.covedb.virtualrun.activitysession.model;

/**
 * One location fix of a run, stored in EntityLocation's logs column as JSON.
 */
public class LocationCodedValues {
    double latitude;
    double longitude;
    double altitude;

    public LocationCodedValues(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }
}
