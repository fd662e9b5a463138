package com.renvaria.coveaccess.timeline.model;

/**
 * Logs a check-in card on the timeline.
 */
public class TimeLineCheckInReq {

    private TimeLineCheckInData timeLineCheckInData;

    public TimeLineCheckInReq(TimeLineCheckInData timeLineCheckInData) {
        this.timeLineCheckInData = timeLineCheckInData;
    }
}
