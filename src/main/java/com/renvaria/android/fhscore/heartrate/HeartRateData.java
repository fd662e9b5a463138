/*
 * Serializable value holder for one period's heart-rate summary, passed to the share screen as an
 * Intent extra.
 */
package com.renvaria.android.fhscore.heartrate;

import java.io.Serializable;

public class HeartRateData implements Serializable {

    int maxHr;
    int minHr;
    float avgHr;
    /**
     * For a "Day" record this is the yyyy-MM-dd date of that day.
     */
    String dwmValue;
    /**
     * FragmentHeartRateHome always sets "Day".
     */
    String type;

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getMinHr() {
        return minHr;
    }

    public void setMinHr(int minHr) {
        this.minHr = minHr;
    }

    public float getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(float avgHr) {
        this.avgHr = avgHr;
    }

    public String getDwmValue() {
        return dwmValue;
    }

    public void setDwmValue(String dwmValue) {
        this.dwmValue = dwmValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
