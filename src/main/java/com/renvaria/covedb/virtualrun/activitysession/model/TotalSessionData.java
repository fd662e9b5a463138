package com.renvaria.covedb.virtualrun.activitysession.model;

/**
 * Row shape of SessionDAO.getTotalSessionDataFor: the day's summed session distance, calories and
 * duration.
 */
public class TotalSessionData {
    public double distance;
    public double calories;
    public int duration;
    public String date;
}
