package com.renvaria.coveaccess.timeline.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The logged card, with the log id the server gave it.
 */
public class TimeLineStepsRes extends CoveApiResponseBaseModel {

    private TimeLineStepsData timeLineStepsData;

    public TimeLineStepsRes(int code) {
        super(code);
    }

    public TimeLineStepsData getTimeLineStepsData() {
        return timeLineStepsData;
    }
}
