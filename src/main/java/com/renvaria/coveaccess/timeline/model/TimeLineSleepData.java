/*
 * A mutable bean for one sleep card, sent inside TimeLineSleepReq and read back from
 * TimeLineSleepRes and TimeLineData; the setters store values unchecked.
 */
package com.renvaria.coveaccess.timeline.model;

/**
 * A sleep card; the server gives its log id.
 */
public class TimeLineSleepData {

    /**
     * Null on a card built for logging; the assigned id is in the TimeLineSleepRes card, and
     * nothing here copies it back.
     */
    private String logId;
    private String timeStamp;
    private String date;
    /**
     * Nothing ties sleepValue to deepSleep plus lightSleep plus awake, or to sleepTarget; each is
     * set on its own and is 0 until set.
     */
    private int sleepValue;
    private int deepSleep;
    private int lightSleep;
    private int awake;
    private int sleepTarget;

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

    public int getSleepValue() {
        return sleepValue;
    }

    public void setSleepValue(int sleepValue) {
        this.sleepValue = sleepValue;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public int getSleepTarget() {
        return sleepTarget;
    }

    public void setSleepTarget(int sleepTarget) {
        this.sleepTarget = sleepTarget;
    }
}
