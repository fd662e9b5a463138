package com.renvaria.covedb.sleep.model;

/**
 * One hour of last night's sleep for the hourly chart: its end time and minutes of light and deep
 * sleep.
 */
public class SleepDataModelForLastNight {
    private String endTime;
    private int ligthSleep;
    private int deepSleep;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLigthSleep() {
        return ligthSleep;
    }

    public void setLigthSleep(int ligthSleep) {
        this.ligthSleep = ligthSleep;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }
}
