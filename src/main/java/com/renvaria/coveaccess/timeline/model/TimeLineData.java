/*
 * Holds one entry with getters only; timelineCardType says which card field applies, but nothing
 * here checks that, and CHEER and BADGES have no card field of their own.
 */
package com.renvaria.coveaccess.timeline.model;

/**
 * One timeline entry from the server: its log id, time, day, card type and the card's data.
 */
public class TimeLineData {

    /**
     * Each card class also has its own logId, timeStamp and date, so these values can be read at
     * either level.
     */
    private String logId;
    private String timeStamp;
    private String date;
    private TimelineCardType timelineCardType;
    private TimeLineStepsData stepsData;
    private TimeLineSleepData sleepData;
    private TimeLineCheckInData checkInData;

    public String getLogId() {
        return logId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getDate() {
        return date;
    }

    public TimelineCardType getTimelineCardType() {
        return timelineCardType;
    }

    public TimeLineStepsData getStepsData() {
        return stepsData;
    }

    public TimeLineSleepData getSleepData() {
        return sleepData;
    }

    public TimeLineCheckInData getCheckInData() {
        return checkInData;
    }
}
