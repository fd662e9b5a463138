/*
 * Pairs the HTTP code with one page of TimeLineData entries; the list is null in an object built
 * only through the constructor.
 */
package com.renvaria.coveaccess.timeline.model;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;
import java.util.List;

/**
 * A page of timeline entries.
 */
public class FetchTimeLineDataRes extends CoveApiResponseBaseModel {

    private List<TimeLineData> timeLineDataList;

    public FetchTimeLineDataRes(int code) {
        super(code);
    }

    public List<TimeLineData> getTimeLineDataList() {
        return timeLineDataList;
    }
}
