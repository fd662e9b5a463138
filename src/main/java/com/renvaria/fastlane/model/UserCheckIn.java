package com.renvaria.fastlane.model;

/**
 * Event posted on the bus when the user asks to check in where they are; TimeLineService turns it
 * into a CHECKIN card. forceCheckIn makes a card even near the last check-in.
 */
public class UserCheckIn {

    private String date;
    private long timeStamp;
    private double latitude;
    private double longitude;
    private boolean forceCheckIn;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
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

    public boolean isForceCheckIn() {
        return forceCheckIn;
    }

    public void setForceCheckIn(boolean forceCheckIn) {
        this.forceCheckIn = forceCheckIn;
    }
}
