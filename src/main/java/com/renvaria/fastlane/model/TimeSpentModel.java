/*
 * Holds a single long timestamp, set once at construction and only read.
 */
package com.renvaria.fastlane.model;

public class TimeSpentModel {

    long timeStamp;

    public TimeSpentModel(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
