/*
 * Plain bean for one week's walk totals: each value is set and read back as given, with no checks
 * and no derived values. The week is kept as a string, so it is never parsed or checked here.
 */
package com.renvaria.covedb.walk.model;

/**
 * One week's step, calorie and distance (metres) totals from WalkDataDao; week is the week number.
 */
public class StepsDataModelWeekWiseCommon {
    private String week;
    private int stepCount;
    private double calories;
    /**
     * An int holds whole metres only, so any fractional part is lost before the value reaches this
     * field.
     */
    private int distance;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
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
