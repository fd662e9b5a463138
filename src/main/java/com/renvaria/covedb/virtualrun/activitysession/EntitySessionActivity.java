/*
 * Maps one row of the Room table activitysession, a child of session linked through ses_id with
 * cascading delete. Each row covers a time window and holds three string lists for pace, walk
 * steps and run steps. It also stores a total step count, a minute number, a slot id and a pace
 * per kilometre figure.
 */
package com.renvaria.covedb.virtualrun.activitysession;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "activitysession", foreignKeys = @ForeignKey(entity = EntitySession.class, parentColumns = "session_id",
        childColumns = "ses_id", onDelete = ForeignKey.CASCADE))
public class EntitySessionActivity {
    /**
     * The key column is named id; a value of 0 lets Room generate a new one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    long id;
    String ses_id;
    String startTime;
    String endTime;
    /**
     * The three coded lists hold strings, not numbers, and start empty; their columns have
     * explicit snake_case names.
     */
    @ColumnInfo(name = "pace_coded_value")
    List<String> paceCodedValue = new ArrayList<>();
    @ColumnInfo(name = "walk_steps_coded_values")
    List<String> walkStepsCodedValues = new ArrayList<>();
    @ColumnInfo(name = "run_steps_coded_values")
    List<String> runStepsCodedValues = new ArrayList<>();
    String timestamp;
    /**
     * Primitive int, so it is NOT NULL in the table and 0 until set; no code here sums the walk
     * and run lists into it.
     */
    int totalSteps;
    @ColumnInfo(name = "n_minute")
    int nMinute;
    /**
     * Kept as text, matching slotId in the heart rate and location tables.
     */
    String slotId;
    /**
     * Boxed Double, so unlike totalSteps it can stay null when no pace is known.
     */
    Double pacePerKm;

    @NonNull
    public long getId() {
        return id;
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    public String getSes_id() {
        return ses_id;
    }

    public void setSes_id(String sesId) {
        this.ses_id = sesId;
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

    /**
     * Returns the stored list itself; the setter replaces it by reference, and passing null leaves
     * the field null.
     */
    public List<String> getPace_coded_value() {
        return paceCodedValue;
    }

    public void setPace_coded_value(List<String> paceCodedValue) {
        this.paceCodedValue = paceCodedValue;
    }

    public List<String> getWalk_steps_coded_values() {
        return walkStepsCodedValues;
    }

    public void setWalk_steps_coded_values(List<String> walkStepsCodedValues) {
        this.walkStepsCodedValues = walkStepsCodedValues;
    }

    public List<String> getRun_steps_coded_values() {
        return runStepsCodedValues;
    }

    public void setRun_steps_coded_values(List<String> runStepsCodedValues) {
        this.runStepsCodedValues = runStepsCodedValues;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getN_minute() {
        return nMinute;
    }

    public void setN_minute(int n_minute) {
        this.nMinute = n_minute;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slot_id) {
        this.slotId = slot_id;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public Double getPacePerKm() {
        return pacePerKm;
    }

    public void setPacePerKm(Double pacePerKm) {
        this.pacePerKm = pacePerKm;
    }
}
