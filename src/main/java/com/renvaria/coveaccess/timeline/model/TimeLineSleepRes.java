package com.renvaria.coveaccess.timeline.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * The logged card, with the log id the server gave it.
 */
public class TimeLineSleepRes extends CoveApiResponseBaseModel {

    private TimeLineSleepData timeLineSleepData;

    public TimeLineSleepRes(int code) {
        super(code);
    }

    public TimeLineSleepData getTimeLineSleepData() {
        return timeLineSleepData;
    }
}
