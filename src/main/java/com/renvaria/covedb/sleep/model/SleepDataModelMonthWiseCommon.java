/*
 * Room fills one instance per result row of the month query, matching the aliases month,
 * totalLightSleep, totalDeepSleep and awake to these fields by name through the setters.
 */
package com.renvaria.covedb.sleep.model;

/**
 * One month's light sleep, deep sleep and awake totals in minutes from SleepDataDao; month is yyyy-MM.
 */
public class SleepDataModelMonthWiseCommon {
    private String month;
    private int totalLightSleep;
    private int totalDeepSleep;
    /**
     * Receives SUM(awakeTime); the alias must stay awake for Room to set this field.
     */
    private int awake;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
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
