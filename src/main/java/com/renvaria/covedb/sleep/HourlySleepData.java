/*
 * Room entity for hourlysleepdata, written in batches by SleepDataDao.insertAllSleepData, where a
 * row with the same date, start time and device replaces the old one. The DAO reads these rows
 * back per date, per time window, and grouped into nights by the date that falls twelve hours
 * after each hour's start.
 */
package com.renvaria.covedb.sleep;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * One hour of one device's sleep, in minutes, keyed by date, start time and device. codeValue
 * holds the band's sleep state of each 15-minute block.
 */
@Entity(tableName = "hourlysleepdata", primaryKeys = {"date", "startTime", "mac_address"})
public class HourlySleepData {
    @NonNull
    String date;
    @NonNull
    String mac_address;
    // Joined as date || ' ' || startTime and parsed by SQLite's date functions, so it must be
    // HH:mm or HH:mm:ss. An hour starting 23:00 shifts to the next day's 11:00 and counts for that
    // date's night, while one starting 11:00 stays on its own date.
    @NonNull
    String startTime;
    String endTime;
    int intervalValue;
    int deepSleep;
    // The column takes this exact name and the DAO's queries select ligthSleep, so renaming the
    // field breaks them.
    int ligthSleep;
    int awake;
    ArrayList<Integer> codeValue;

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIntervalValue() {
        return intervalValue;
    }

    public void setIntervalValue(int intervalValue) {
        this.intervalValue = intervalValue;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
    }

    public int getLigthSleep() {
        return ligthSleep;
    }

    public void setLigthSleep(int ligthSleep) {
        this.ligthSleep = ligthSleep;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public ArrayList<Integer> getCodevalue() {
        return codeValue;
    }

    public void setCodevalue(ArrayList<Integer> codeValue) {
        this.codeValue = codeValue;
    }
}
