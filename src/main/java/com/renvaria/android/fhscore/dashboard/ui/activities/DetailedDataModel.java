/*
 * Plain mutable holder pairing a calendar day and a time index with a sport-data flag and a
 * BaseDataBean from the BLE SDK. Nothing is validated, unset fields keep Java defaults (0, false,
 * null), and the package-private fields can also be written directly by classes in this package.
 */
package com.renvaria.android.fhscore.dashboard.ui.activities;

import com.jalribex.cuptime.blesdk.databean.BaseDataBean;

public class DetailedDataModel {

    int year;
    int month;
    int day;
    int timeIndex;
    boolean sportData;
    BaseDataBean baseDataBean;

    public DetailedDataModel() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    public boolean isSportData() {
        return sportData;
    }

    public void setSportData(boolean sportData) {
        this.sportData = sportData;
    }

    public BaseDataBean getBaseDataBean() {
        return baseDataBean;
    }

    public void setBaseDataBean(BaseDataBean baseDataBean) {
        this.baseDataBean = baseDataBean;
    }
}
