package com.renvaria.covedb.walk.model;

/**
 * The best day's step count and its date, from WalkDataDao.getMaxValueTillData.
 */
public class PersonalBest {
    private String date;
    private int value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
