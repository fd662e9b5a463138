/*
 * Holds five minute counts that are set and read through the accessors; each defaults to 0 when
 * never set, and Java serialization writes all five.
 */
package com.renvaria.covedb.timeline.model;

import java.io.Serializable;

/**
 * Serializable sleep summary of a timeline card, in minutes.
 */
public class Sleep implements Serializable {
    int sleepValue;
    int deepSleep;
    int lightSleep;
    int awake;
    /**
     * Spelled with a lower-case t, unlike DailySleepData.sleepTarget, and sleepValue likewise
     * differs from DailySleepData.value, so copying between the two classes by field name misses
     * these fields.
     */
    int sleeptarget;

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

    public int getSleeptarget() {
        return sleeptarget;
    }

    public void setSleeptarget(int sleeptarget) {
        this.sleeptarget = sleeptarget;
    }
}
