/*
 * Unit an activity is counted in, steps or minutes; each constant's string equals its own name.
 */
package com.renvaria.coveaccess.fitness;

public enum ActivityBaseUnit {
    STEPS("STEPS"),
    MINUTES("MINUTES");

    private String activityBaseUnit;

    private ActivityBaseUnit(String activityBaseUnit){
        this.activityBaseUnit = activityBaseUnit;
    }

    public String getActivityBaseUnit() {
        return activityBaseUnit;
    }
}
