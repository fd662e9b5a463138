/*
 * Serializable value object for one chart bar. It holds the step count, calories and distance as
 * display strings, and dwmValue, whose form depends on type: yyyy-MM-dd for "Day", a week number
 * for "Week", yyyy-MM for "Month". type is set after construction through setType, which returns
 * this so it chains onto the constructor.
 */
package com.renvaria.android.fhscore.fitness;

import java.io.Serializable;

public class WalkData implements Serializable {
    int steps;
    String calories;
    String distance;
    String dwmValue;
    String type;

    public String getType() {
        return type;
    }

    public WalkData setType(String type) {
        this.type = type;
        return this;
    }

    public WalkData(int steps, String calories, String distance, String dwmValue) {
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
        this.dwmValue = dwmValue;
    }

    public int getSteps() {
        return steps;
    }

    public String getCalories() {
        return calories;
    }

    public String getDistance() {
        return distance;
    }

    public String getDwmValue() {
        return dwmValue;
    }
}
