/*
 * Plain holder for one day's date, step count and coded values; the array getter and setter pass
 * the same array reference with no copy.
 */
package com.renvaria.covedb.walk.model;

public class StepsDataModelDayWiseCommon  {

    String mDate;
    int mStepCount;
    Integer[] codeValue;

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public int getmStepCount() {
        return mStepCount;
    }

    public void setmStepCount(int mStepCount) {
        this.mStepCount = mStepCount;
    }

    public Integer[] getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(Integer[] codeValue) {
        this.codeValue = codeValue;
    }
}
