/*
 * Holds the reminder switch, the interval and the start and end of the daily window, each time
 * kept as separate hour and minute ints; all are 0 or false until set. Nothing here checks ranges
 * or the order of start and end, so a window such as 22:00 to 06:00 is stored as given.
 */
package com.example.covepreferences.data;

/**
 * The sedentary reminder: on or off, the interval in minutes and the daily window it runs in.
 */
public class SedentaryReminderData {

    /**
     * One shared object comes from getInstance, separate from any copy that UserDataManager
     * parses.
     */
    private static SedentaryReminderData instance;

    private boolean alarm_on_off;
    /**
     * The field names, spelling included, are the JSON keys UserDataManager saves under. Renaming
     * one makes its stored value read back as 0 or false.
     */
    private int remind_in;
    private int beggining_time_hour;
    private int beggining_time_minutes;
    private int end_time_hour;
    private int end_time_minutes;

    public static SedentaryReminderData getInstance() {
        if (instance == null) {
            instance = new SedentaryReminderData();
        }
        return instance;
    }

    public boolean getAlarm_on_off() {
        return alarm_on_off;
    }

    public void setAlarm_on_off(boolean alarm_on_off) {
        this.alarm_on_off = alarm_on_off;
    }

    public int getRemind_in() {
        return remind_in;
    }

    public void setRemind_in(int remind_in) {
        this.remind_in = remind_in;
    }

    public int getBeggining_time_hour() {
        return beggining_time_hour;
    }

    public void setBeggining_time_hour(int beggining_time_hour) {
        this.beggining_time_hour = beggining_time_hour;
    }

    public int getBeggining_time_minutes() {
        return beggining_time_minutes;
    }

    public void setBeggining_time_minutes(int beggining_time_minutes) {
        this.beggining_time_minutes = beggining_time_minutes;
    }

    public int getEnd_time_hour() {
        return end_time_hour;
    }

    public void setEnd_time_hour(int end_time_hour) {
        this.end_time_hour = end_time_hour;
    }

    public int getEnd_time_minutes() {
        return end_time_minutes;
    }

    public void setEnd_time_minutes(int end_time_minutes) {
        this.end_time_minutes = end_time_minutes;
    }
}
