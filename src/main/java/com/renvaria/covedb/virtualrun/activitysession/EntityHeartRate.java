/*
 * Maps one row of the Room table heartrate, a child of the session table linked by ses_id.
 * Deleting a session row removes its heart rate rows through the cascading foreign key, and the
 * index on ses_id serves that lookup and queries by session. Each row carries a time window, a
 * list of integer values, string summary figures and an exertion number, all exposed through plain
 * getters and setters.
 */
package com.renvaria.covedb.virtualrun.activitysession;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "heartrate",foreignKeys = @ForeignKey(entity = EntitySession.class,parentColumns = "session_id",childColumns = "ses_id",onDelete = ForeignKey.CASCADE), indices = {@Index("ses_id")})
public class EntityHeartRate {



    // Room treats 0 in this long key as unset and assigns a new id on insert, so a fresh object
    // can be inserted without setting it. The column is named hr_id.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "hr_id")
    long hrId;
    // Must hold the session_id of an existing session row for the foreign key to hold.
    String ses_id;
    String startTime;
    String endTime;
    // Starts as an empty list rather than null; the whole list is one field of the entity.
    List<Integer> codedValues = new ArrayList<>();
    String slotId;
    String timestamp;
    // Heart rate summaries are kept as strings here, unlike the Integer summary fields of the
    // session table.
    String minHr;
    String maxHr;
    String avgHr;
    String restingHr;
    // Primitive int, so the column is NOT NULL and an unset value is stored as 0.
    @ColumnInfo(name = "n_minute")
    int nMinute;
    double exertion;
    String column1;
    String column2;




    public String getSes_id() {
        return ses_id;
    }

    public void setSes_id(String sesId) {
        this.ses_id = sesId;
    }

    @NonNull
    public long getHr_id() {
        return hrId;
    }

    public void setHr_id(@NonNull long hrId) {
        this.hrId = hrId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String statTime) {
        this.startTime = statTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    // Returns the stored list itself, not a copy, so caller edits change this entity.
    public List<Integer> getCodedValues() {
        return codedValues;
    }

    public void setCodedValues(List<Integer> codedValues) {
        this.codedValues = codedValues;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slot_id) {
        this.slotId = slot_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMinHr() {
        return minHr;
    }

    public void setMinHr(String minHr) {
        this.minHr = minHr;
    }

    public String getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(String maxHr) {
        this.maxHr = maxHr;
    }

    public String getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(String avgHr) {
        this.avgHr = avgHr;
    }

    public String getRestingHr() {
        return restingHr;
    }

    public void setRestingHr(String restingHr) {
        this.restingHr = restingHr;
    }

    public int getN_minute() {
        return nMinute;
    }

    public void setN_minute(int n_minute) {
        this.nMinute = n_minute;
    }

    public double getExertion() {
        return exertion;
    }

    public void setExertion(double exertion) {
        this.exertion = exertion;
    }

    public String getColumn1() {
        return column1;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getColumn2() {
        return column2;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }
}
