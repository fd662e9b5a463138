/*
 * Holds a goal as read from the server; activity type and unit stay strings here, not the
 * ActivityType enum.
 */
package com.renvaria.coveaccess.fitness.model;

/**
 * A goal as the server keeps it.
 */
public class FitnessGoalModel {

    public String activityBaseUnit;
    public String activityType;
    public String createdDate;
    public int goalId;
    public String modifiedDate;
    public String startDate;
    public int target;
    public int targetAchieved;
    public int targetedDays;
}
