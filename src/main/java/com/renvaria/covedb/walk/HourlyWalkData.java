/*
 * Room table row for one interval of walk data per device, keyed by the pair of id and
 * mac_address, which also carries a nested otherData object for serialization. getId rebuilds the
 * id key from mDate and startTime, and getOtherData rebuilds otherData from codeValue, so both
 * follow the current fields rather than the last value set.
 */
package com.renvaria.covedb.walk;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "hourlywalkdata",primaryKeys = {"id","mac_address"})
public class HourlyWalkData {


    // Starts empty, so objects made with the no-argument constructor return a non-null list; the
    // five-argument constructor swaps in the caller's list, which may be null.
    ArrayList<Integer> codeValue = new ArrayList<>();
    // Part of the composite primary key and marked @NonNull, so it must be set through
    // setMac_address before insert; the five-argument constructor leaves it null.
    @NonNull
    @ColumnInfo(name = "mac_address")
    String macAddress;
    @NonNull
    String id;
    String mDate;
    @ColumnInfo(name = "calories")
    int calories;
    @ColumnInfo(name = "distance")
    int distance;
    @ColumnInfo(name = "start_time")
    String startTime;
    @ColumnInfo(name = "end_time")
    String endTime;
    @ColumnInfo(name = "intervel_value")
    int intervelValue;
    // Kept out of the table by @Ignore and serialized under the key otherData.
    @SerializedName("otherData")
    @Ignore
    private OtherDataBean otherData;

    public HourlyWalkData() {
    }

    // Leaves calories and distance at 0 and both key fields unset.
    public HourlyWalkData(String mDate, String startTime, String endTime, ArrayList<Integer> codeValue, int intervelValue) {
        this.mDate = mDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.intervelValue = intervelValue;
        this.codeValue = codeValue;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getMac_address() {
        return macAddress;
    }

    public void setMac_address(String mac_address) {
        this.macAddress = mac_address;
    }

    public ArrayList<Integer> getCodevalue() {
        return codeValue;
    }

    public void setCodevalue(ArrayList<Integer> codevalue) {
        this.codeValue = codevalue;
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

    public int getIntervelValue() {
        return intervelValue;
    }

    public void setIntervelValue(int intervelValue) {
        this.intervelValue = intervelValue;
    }

    // Overwrites id with mDate and startTime joined by a space, e.g. d1 and 10:00 give d1 10:00,
    // so a value from setId lasts only until the next call here.
    public String getId() {
        id = mDate + " " + startTime;
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Leaves out the key fields, calories and distance.
        return "HourlyWalkData{" +
                "mDate='" + mDate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", intervelValue=" + intervelValue +
                ", codevalue=" + codeValue +
                '}';
    }


    // Builds a new bean on every call, replacing any bean from setOtherData; it holds the same
    // list object as codeValue, so later changes show through it.
    public OtherDataBean getOtherData() {
        OtherDataBean bean = new OtherDataBean(codeValue);
        otherData = bean;
        return otherData;
    }

    public void setOtherData(OtherDataBean otherData) {
        this.otherData = otherData;
    }

    // Serializes the coded values under the key codedValues.
    public static class OtherDataBean {

        public OtherDataBean(List<Integer> codedValues) {
            this.codedValues = codedValues;
        }

        @SerializedName("codedValues")
        private List<Integer> codedValues;

        public List<Integer> getCodedValues() {
            return codedValues;
        }

        public void setCodedValues(List<Integer> codedValues) {
            this.codedValues = codedValues;
        }
    }
}
