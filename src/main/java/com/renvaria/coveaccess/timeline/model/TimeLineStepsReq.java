package com.renvaria.coveaccess.timeline.model;

/**
 * Logs a steps card on the timeline.
 */
public class TimeLineStepsReq {

    private TimeLineStepsData timeLineStepsData;

    public TimeLineStepsReq(TimeLineStepsData timeLineStepsData) {
        this.timeLineStepsData = timeLineStepsData;
    }
}
