/*
 * Each alarm keeps its weekdays in two forms: as seven booleans and as the eventDays and weeks
 * strings. Nothing here keeps the two forms in step. UserDataManager saves a list of these alarms
 * as JSON, with the field names as keys.
 */
package com.example.covepreferences.data;

/**
 * One vibration alarm: its name, time, weekdays, slot index on the band and whether it is on.
 * getInstance() gives a new alarm on every call, since callers keep a list of them.
 */
public class VibrationAlarmData {

    /**
     * Every field starts as false, null or 0, so a new alarm is off until setSwitch_on_off(true)
     * is called.
     */
    private boolean switch_on_off;
    private String event_name;
    private int event_time_hour;
    private int event_time_minutes;
    private String eventDays;
    private String weeks;
    /**
     * Defaults to 0, so two alarms built without setIndex both have index 0.
     */
    private int index;
    private boolean sunday;
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    /**
     * thrusday is spelled this way in the field, getter and setter alike. The field name is also
     * the JSON key, so changing it would make saved values for that day read back as false.
     */
    private boolean thrusday;
    private boolean friday;
    private boolean saturday;

    /**
     * No static instance is kept, so each alarm added to a list is its own object, and editing one
     * leaves the others untouched.
     */
    public static VibrationAlarmData getInstance() {
        return new VibrationAlarmData();
    }

    public boolean getSwitch_on_off() {
        return switch_on_off;
    }

    public void setSwitch_on_off(boolean switch_on_off) {
        this.switch_on_off = switch_on_off;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public int getEvent_time_hour() {
        return event_time_hour;
    }

    public void setEvent_time_hour(int event_time_hour) {
        this.event_time_hour = event_time_hour;
    }

    public int getEvent_time_minutes() {
        return event_time_minutes;
    }

    public void setEvent_time_minutes(int event_time_minutes) {
        this.event_time_minutes = event_time_minutes;
    }

    public String getEventDays() {
        return eventDays;
    }

    public void setEventDays(String eventDays) {
        this.eventDays = eventDays;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSunday() {
        return sunday;
    }

    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    public boolean isMonday() {
        return monday;
    }

    public void setMonday(boolean monday) {
        this.monday = monday;
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    public boolean isThrusday() {
        return thrusday;
    }

    public void setThrusday(boolean thrusday) {
        this.thrusday = thrusday;
    }

    public boolean isFriday() {
        return friday;
    }

    public void setFriday(boolean friday) {
        this.friday = friday;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }
}
