/*
 * Room fills one instance per result row by matching column names to these snake_case fields and
 * their setters, so renaming a field means it no longer receives its column.
 */
package com.renvaria.covedb.heartrate;

/**
 * Row shape for the month-grouped query; month receives strftime('%m') as text, and avg_heart_rate
 * takes the AVG truncated to an int.
 */
public class MonthlyHeartRateData {

    /**
     * Two-digit text such as "03", with no year in it.
     */
    String month;
    int max_heart_rate;
    int min_heart_rate;
    int avg_heart_rate;
    String mac_address;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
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
