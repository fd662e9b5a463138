package com.renvaria.covedb.sleep.model;

/**
 * One week's light sleep, deep sleep and awake totals in minutes from SleepDataDao; week is the week number.
 */
public class SleepDataModelWeekWiseCommon {
    private String week;
    private int totalLightSleep;
    private int totalDeepSleep;
    private int awake;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getTotalLightSleep() {
        return totalLightSleep;
    }

    public void setTotalLightSleep(int totalLightSleep) {
        this.totalLightSleep = totalLightSleep;
    }

    public int getTotalDeepSleep() {
        return totalDeepSleep;
    }

    public void setTotalDeepSleep(int totalDeepSleep) {
        this.totalDeepSleep = totalDeepSleep;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }
}
