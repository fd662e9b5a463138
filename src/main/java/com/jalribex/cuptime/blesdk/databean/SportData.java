/*
 * A plain mutable holder for one sport slot: every field stays zero until its setter runs, and
 * each getter hands back the stored value unchanged.
 */
package com.jalribex.cuptime.blesdk.databean;

/**
 * A sport slot: steps, calories (kcal), distance (m) and UV time.
 */
public class SportData extends BaseDataBean {
    private int step;
    /**
     * Kept as a float so a slot's fractional kilocalories are not rounded away.
     */
    private float calories;
    private int distance;
    private int uvTime;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setUvTime(int uvTime) {
        this.uvTime = uvTime;
    }
}
