/*
 * Holds step, target, calorie and distance numbers as a serializable value object. Its setters
 * store input unchanged, so negative or zero values pass through.
 */
package com.renvaria.covedb.timeline.model;

import java.io.Serializable;

public class Fitness implements Serializable {

    /**
     * Both counts are primitive ints, so an unset instance reports 0 rather than null.
     */
    int stepsValue,stepstarget;
    double calories;
    int distance;

    public int getStepsValue() {
        return stepsValue;
    }

    public void setStepsValue(int stepsValue) {
        this.stepsValue = stepsValue;
    }

    public int getStepstarget() {
        return stepstarget;
    }

    public void setStepstarget(int stepstarget) {
        this.stepstarget = stepstarget;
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
