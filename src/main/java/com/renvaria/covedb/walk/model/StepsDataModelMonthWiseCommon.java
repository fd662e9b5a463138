/*
 * Plain bean for one month's walk totals: each value is set and read back as given, with no checks
 * and no derived values. A negative count or a badly formed month string is kept unchanged.
 */
package com.renvaria.covedb.walk.model;

/**
 * One month's step, calorie and distance (metres) totals from WalkDataDao; month is yyyy-MM.
 */
public class StepsDataModelMonthWiseCommon {
    private String month;
    private int stepCount;
    private double calories;
    /**
     * An int holds whole metres only, so any fractional part is lost before the value reaches this
     * field.
     */
    private int distance;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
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
