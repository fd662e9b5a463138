package com.renvaria.coveaccess.timeline.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The logged card, with the log id the server gave it.
 */
public class TimeLineCheckInRes extends CoveApiResponseBaseModel {

    private TimeLineCheckInData timeLineCheckInData;

    public TimeLineCheckInRes(int code) {
        super(code);
    }

    public TimeLineCheckInData getTimeLineCheckInData() {
        return timeLineCheckInData;
    }
}
