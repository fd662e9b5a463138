/*
 * Carries the sedentary reminder settings, filled only through these setters; the class has no
 * getters, so its fields can be read only by reflection.
 */
package com.renvaria.coveaccess.userappsetting;

/**
 * The sedentary reminder: on or off, hours ("HH:mm:ss") and interval ("HH:mm:ss").
 */
public class SaveSedentaryAlertSettingsReq {

    private boolean active;
    private String startTime;
    private String endTime;
    private String interval;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
}
