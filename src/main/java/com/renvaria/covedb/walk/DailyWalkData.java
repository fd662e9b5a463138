/*
 * Room entity for dailywalkdata. WalkDataDao also reuses this class as the row shape of its
 * per-day sums across all devices, where value, calories and meters are totals, stepsTarget is the
 * largest target, and mac_address comes from one row of that day's group.
 */
package com.renvaria.covedb.walk;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * One day's step totals of one device; a second row for the same date and device replaces the
 * first under the DAO's REPLACE insert.
 */
@Entity(tableName = "dailywalkdata", primaryKeys = {"mDate", "mac_address"})
public class DailyWalkData {
    // Zero-padded yyyy-MM-dd, because the DAO compares it, groups by it and takes its MAX as text.
    @NonNull
    String mDate;
    @NonNull
    String mac_address;
    // The step count: the DAO sums it as stepCount and takes its MAX as the personal best.
    int value;
    double calories;
    int meters;
    int stepsTarget;

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public int getMeters() {
        return meters;
    }

    public void setMeters(int meters) {
        this.meters = meters;
    }

    public int getStepsTarget() {
        return stepsTarget;
    }

    public void setStepsTarget(int stepsTarget) {
        this.stepsTarget = stepsTarget;
    }
}
