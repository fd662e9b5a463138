package com.renvaria.coveaccess.timeline.model;

/**
 * A page of timeline entries: the day, counted back from today, and how many.
 */
public class FetchTimeLineDataReq {

    private int daysAgo;
    private int count;

    public FetchTimeLineDataReq(int daysAgo, int count) {
        this.daysAgo = daysAgo;
        this.count = count;
    }

    public int getDaysAgo() {
        return daysAgo;
    }

    public int getCount() {
        return count;
    }
}
