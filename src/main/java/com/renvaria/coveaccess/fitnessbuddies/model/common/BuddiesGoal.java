package com.renvaria.coveaccess.fitnessbuddies.model.common;

/**
 * A buddy's goal progress: steps done against the target.
 */
public class BuddiesGoal {

    private String userName;
    private int target;
    private int progress;

    public String getUserName() {
        return userName;
    }

    public int getTarget() {
        return target;
    }

    public int getProgress() {
        return progress;
    }
}
