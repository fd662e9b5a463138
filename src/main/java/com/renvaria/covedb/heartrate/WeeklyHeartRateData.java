/*
 * Holds one week-number group of heart-rate summaries, filled by Room from the aliases of the
 * DAO's week-wise query. The field names must match those aliases.
 */
package com.renvaria.covedb.heartrate;

public class WeeklyHeartRateData {

    /**
     * The query computes this as a number, week of year plus one, and Room reads it into this
     * String field.
     */
    String week;
    int max_heart_rate;
    int min_heart_rate;
    int avg_heart_rate;
    /**
     * The query does not aggregate this column, so it is taken from one row of the week's group.
     */
    String mac_address;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getMax_heart_rate() {
        return max_heart_rate;
    }

    public void setMax_heart_rate(int max_heart_rate) {
        this.max_heart_rate = max_heart_rate;
    }

    public int getMin_heart_rate() {
        return min_heart_rate;
    }

    public void setMin_heart_rate(int min_heart_rate) {
        this.min_heart_rate = min_heart_rate;
    }

    public int getAvg_heart_rate() {
        return avg_heart_rate;
    }

    public void setAvg_heart_rate(int avg_heart_rate) {
        this.avg_heart_rate = avg_heart_rate;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }
}
