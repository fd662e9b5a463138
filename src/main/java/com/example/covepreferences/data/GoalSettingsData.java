package com.example.covepreferences.data;

/**
 * The daily goals: steps and sleep hours; 0 means not set. Setters return the object so that a
 * change can be saved in one line.
 */
public class GoalSettingsData {

    private static GoalSettingsData instance;

    private int steps;
    private int sleep_hours;

    public static GoalSettingsData getInstance() {
        if (instance == null) {
            instance = new GoalSettingsData();
        }
        return instance;
    }

    public int getSteps() {
        return steps;
    }

    public GoalSettingsData setSteps(int steps) {
        this.steps = steps;
        return this;
    }

    public int getSleep_hours() {
        return sleep_hours;
    }

    public GoalSettingsData setSleep_hours(int sleep_hours) {
        this.sleep_hours = sleep_hours;
        return this;
    }
}
