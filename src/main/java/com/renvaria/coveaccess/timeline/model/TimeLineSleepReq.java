package com.renvaria.coveaccess.timeline.model;

/**
 * Logs a sleep card on the timeline.
 */
public class TimeLineSleepReq {

    private TimeLineSleepData timeLineSleepData;

    public TimeLineSleepReq(TimeLineSleepData timeLineSleepData) {
        this.timeLineSleepData = timeLineSleepData;
    }
}
