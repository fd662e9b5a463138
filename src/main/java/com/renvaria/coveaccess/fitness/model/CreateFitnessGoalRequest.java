/*
 * Carries a new goal to the server: activity type and base unit, the number of days, the target
 * count and the start date. All are fixed at construction, with no getters or setters.
 */
package com.renvaria.coveaccess.fitness.model;

import com.renvaria.coveaccess.fitness.ActivityBaseUnit;
import com.renvaria.coveaccess.fitness.ActivityType;

/**
 * A new daily goal: activity, unit, the days it spans, target and start date.
 */
public class CreateFitnessGoalRequest {

    private ActivityType activityType;
    private ActivityBaseUnit activityBaseUnit;
    private int targetedDays;
    private int target;
    /**
     * The start date is a plain string; no format check is made here.
     */
    private String startDate;

    public CreateFitnessGoalRequest(ActivityType activityType, ActivityBaseUnit activityBaseUnit, int targetedDays, int target, String startDate) {
        this.activityType = activityType;
        this.activityBaseUnit = activityBaseUnit;
        this.targetedDays = targetedDays;
        this.target = target;
        this.startDate = startDate;
    }
}
