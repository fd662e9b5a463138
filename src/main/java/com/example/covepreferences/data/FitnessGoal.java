package com.example.covepreferences.data;

/**
 * A goal as the server returns it (steps or sleep); target is in the goal's base unit (steps or
 * minutes). UserDataManager keeps one for steps and one for sleep.
 */
public class FitnessGoal {

    private static FitnessGoal instance;

    public String activityBaseUnit;
    public String activityType;
    public String createdDate;
    public int goalId;
    public String modifiedDate;
    public String startDate;
    public int target;
    public int targetAchieved;
    public int targetedDays;

    public static FitnessGoal getInstance() {
        if (instance == null) {
            instance = new FitnessGoal();
        }
        return instance;
    }

    public void setActivityBaseUnit(String activityBaseUnit) {
        this.activityBaseUnit = activityBaseUnit;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setGoalId(int goalId) {
        this.goalId = goalId;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTargetAchieved(int targetAchieved) {
        this.targetAchieved = targetAchieved;
    }

    public void setTargetedDays(int targetedDays) {
        this.targetedDays = targetedDays;
    }
}
