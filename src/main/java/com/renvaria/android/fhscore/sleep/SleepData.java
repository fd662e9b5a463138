/*
 * Serializable value object for one sleep bar or day, the sleep twin of fitness.WalkData. It holds
 * deep sleep, light sleep and awake time as display strings of minutes, and dwmValue, whose form
 * depends on type: yyyy-MM-dd for "Day", a week number for "Week", yyyy-MM for "Month". type is set
 * after construction through setType, which returns this so it chains onto the constructor.
 */
package com.renvaria.android.fhscore.sleep;

import java.io.Serializable;

public class SleepData implements Serializable {
    String deep_sleep;
    String light_sleep;
    String awake;
    String dwmValue;
    String type;

    public SleepData(String deep_sleep, String light_sleep, String awake, String dwmValue) {
        this.deep_sleep = deep_sleep;
        this.light_sleep = light_sleep;
        this.awake = awake;
        this.dwmValue = dwmValue;
    }

    public String getType() {
        return type;
    }

    public SleepData setType(String type) {
        this.type = type;
        return this;
    }

    public String getDeep_sleep() {
        return deep_sleep;
    }

    public String getLight_sleep() {
        return light_sleep;
    }

    public String getAwake() {
        return awake;
    }

    public String getDwmValue() {
        return dwmValue;
    }
}
