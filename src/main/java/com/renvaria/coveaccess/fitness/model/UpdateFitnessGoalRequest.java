package com.renvaria.coveaccess.fitness.model;

/**
 * A new target for a goal.
 */
public class UpdateFitnessGoalRequest {

    private int targetedDays;
    private int target;

    public UpdateFitnessGoalRequest(int targetedDays, int target) {
        this.targetedDays = targetedDays;
        this.target = target;
    }
}
