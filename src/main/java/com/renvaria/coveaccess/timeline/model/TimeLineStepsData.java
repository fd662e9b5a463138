/*
 * A mutable bean for one steps card, sent inside TimeLineStepsReq and read back from
 * TimeLineStepsRes and TimeLineData; the setters store values unchecked.
 */
package com.renvaria.coveaccess.timeline.model;

/**
 * A steps card; the server gives its log id.
 */
public class TimeLineStepsData {

    /**
     * Null on a card built for logging; the assigned id is in the TimeLineStepsRes card.
     */
    private String logId;
    private String timeStamp;
    private String date;
    private int stepsValue;
    private int stepsTarget;
    /**
     * The one fractional measure here; stepsValue, stepsTarget and distance are ints, so fractions
     * must be rounded before they are set.
     */
    private double calories;
    private int distance;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStepsValue() {
        return stepsValue;
    }

    public void setStepsValue(int stepsValue) {
        this.stepsValue = stepsValue;
    }

    public int getStepsTarget() {
        return stepsTarget;
    }

    public void setStepsTarget(int stepsTarget) {
        this.stepsTarget = stepsTarget;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
