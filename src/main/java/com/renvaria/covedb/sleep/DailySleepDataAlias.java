package com.renvaria.covedb.sleep;

/**
 * The sleep of the night that ends on date: the hourly rows from noon of the day before to noon
 * of date, summed in minutes, with that date's sleep target.
 */
public class DailySleepDataAlias {
    private String date;
    private int lastNightSleep;
    private int lastNightDeepSleep;
    private int lastNightLightSleep;
    private int lastNightawake;
    private int target;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLastNightSleep() {
        return lastNightSleep;
    }

    public void setLastNightSleep(int lastNightSleep) {
        this.lastNightSleep = lastNightSleep;
    }

    public int getLastNightDeepSleep() {
        return lastNightDeepSleep;
    }

    public void setLastNightDeepSleep(int lastNightDeepSleep) {
        this.lastNightDeepSleep = lastNightDeepSleep;
    }

    public int getLastNightLightSleep() {
        return lastNightLightSleep;
    }

    public void setLastNightLightSleep(int lastNightLightSleep) {
        this.lastNightLightSleep = lastNightLightSleep;
    }

    public int getLastNightawake() {
        return lastNightawake;
    }

    public void setLastNightawake(int lastNightawake) {
        this.lastNightawake = lastNightawake;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
