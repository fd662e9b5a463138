/*
 * Room entity for dailysleepdata. SleepDataDao writes it with a REPLACE insert and reads it back
 * for date-range lists, month and week totals, the latest date, and the target attached to each
 * hourly night.
 */
package com.renvaria.covedb.sleep;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * One day's sleep totals of one device, in minutes; a second row for the same date and device
 * replaces the first under the DAO's REPLACE insert.
 */
@Entity(tableName = "dailysleepdata", primaryKeys = {"date", "mac_address"})
public class DailySleepData {
    // Must be zero-padded yyyy-MM-dd, because the DAO compares it with BETWEEN and MAX as text,
    // hands it to strftime, and matches it against date(...) output.
    @NonNull
    String date;
    @NonNull
    String mac_address;
    int value;
    int deepSleep;
    // Summed as totalLightSleep by the month and week queries; awakeTime is summed the same way
    // into awake.
    int lightSleep;
    int awakeTime;
    // getDailyCompleteSleepData attaches this target to the night ending on this date; a night
    // with no daily row for its date gets 0.
    int sleepTarget;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public int getSleepTarget() {
        return sleepTarget;
    }

    public void setSleepTarget(int sleepTarget) {
        this.sleepTarget = sleepTarget;
    }
}
