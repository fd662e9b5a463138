/*
 * Maps the parent Room table session, whose session_id key is referenced by the heart rate,
 * location and activity session tables. Deleting a row here deletes their linked rows through
 * cascading foreign keys. A row stores totals split into walk and run parts, heart rate summaries,
 * body figures, a list of exertion values and race links. Every numeric field is a boxed type, so
 * each can hold null for a value not yet known, unlike the primitive ints in the child tables.
 * Accessors only get and set fields and derive no values.
 */
package com.renvaria.covedb.virtualrun.activitysession;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "session")
public class EntitySession {
    @PrimaryKey
    @NonNull
    String session_id;
    /**
     * Kept beside session_id as a separate text field; nothing here relates the two.
     */
    String fitnessSessionId;
    /**
     * Stored as free text, not as the SessionType enum, so no set of allowed values is enforced.
     */
    String sessionType;
    /**
     * Dates and times are strings; this class neither parses nor checks any format.
     */
    String sessionStartDate;
    String sessionEndDate;
    Integer target;
    String date;
    /**
     * Boxed totals map to nullable columns, so a session saved before its totals are computed
     * keeps null rather than 0.
     */
    Integer totalSteps;
    Double totalDistance;
    Integer totalDuration;
    Double totalCalories;
    Integer minHr;
    Integer maxHr;
    Integer avgHr;
    Integer avgPace;
    Integer restingHr;
    /**
     * The walk and run split fields carry explicit snake_case column names, while the other fields
     * use their own names as columns.
     */
    @ColumnInfo(name = "total_walk_steps")
    Integer totalWalkSteps;
    @ColumnInfo(name = "total_run_steps")
    Integer totalRunSteps;
    @ColumnInfo(name = "total_walk_calories")
    Double totalWalkCalories;
    @ColumnInfo(name = "total_run_calories")
    Double totalRunCalories;
    /**
     * No code here checks that the walk and run values add up to the matching totals.
     */
    @ColumnInfo(name = "total_walk_distance")
    Double totalWalkDistance;
    @ColumnInfo(name = "total_run_distance")
    Double totalRunDistance;
    @ColumnInfo(name = "session_base_unit")
    String sessionBaseUnit;
    /**
     * Body measurements and stride lengths are whole numbers; this class does not fix their units.
     */
    Integer weight;
    Integer height;
    Integer runningStrideLength;
    Integer walkingStrideLength;
    /**
     * Starts empty, not null; each element is one exertion value, and the whole list is a single
     * field of the row.
     */
    List<Double> exertionPer250m = new ArrayList<>();

    /**
     * race_join_id and event_id are named columns; trackId uses its field name.
     */
    @ColumnInfo(name = "race_join_id")
    String raceJoinId;
    @ColumnInfo(name = "event_id")
    String eventId;
    Integer trackId;


    @NonNull
    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(@NonNull String sessionId) {
        this.session_id = sessionId;
    }

    public String getFitnessSessionId() {
        return fitnessSessionId;
    }

    public void setFitnessSessionId(String fitnessSessionId) {
        this.fitnessSessionId = fitnessSessionId;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getSessionStartDate() {
        return sessionStartDate;
    }

    public void setSessionStartDate(String sessionStartDate) {
        this.sessionStartDate = sessionStartDate;
    }

    public String getSessionEndDate() {
        return sessionEndDate;
    }

    public void setSessionEndDate(String sessionEndDate) {
        this.sessionEndDate = sessionEndDate;
    }

    public Integer getTarget() {
        return target;
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(Integer totalSteps) {
        this.totalSteps = totalSteps;
    }

    public Double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public Integer getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(Integer totalDuration) {
        this.totalDuration = totalDuration;
    }

    public Double getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(Double totalCalories) {
        this.totalCalories = totalCalories;
    }

    public Integer getMinHr() {
        return minHr;
    }

    public void setMinHr(Integer minHr) {
        this.minHr = minHr;
    }

    public Integer getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(Integer maxHr) {
        this.maxHr = maxHr;
    }

    public Integer getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(Integer avgHr) {
        this.avgHr = avgHr;
    }

    public Integer getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(Integer avgPace) {
        this.avgPace = avgPace;
    }

    public Integer getRestingHr() {
        return restingHr;
    }

    public void setRestingHr(Integer restingHr) {
        this.restingHr = restingHr;
    }

    /**
     * Getter and setter names mirror the column names, not the camel-case field.
     */
    public Integer getTotal_walk_steps() {
        return totalWalkSteps;
    }

    public void setTotal_walk_steps(Integer totalWalkSteps) {
        this.totalWalkSteps = totalWalkSteps;
    }

    public Integer getTotal_run_steps() {
        return totalRunSteps;
    }

    public void setTotal_run_steps(Integer totalRunSteps) {
        this.totalRunSteps = totalRunSteps;
    }

    public Double getTotal_walk_calories() {
        return totalWalkCalories;
    }

    public void setTotal_walk_calories(Double totalWalkCalories) {
        this.totalWalkCalories = totalWalkCalories;
    }

    public Double getTotal_run_calories() {
        return totalRunCalories;
    }

    public void setTotal_run_calories(Double totalRunCalories) {
        this.totalRunCalories = totalRunCalories;
    }

    public Double getTotal_walk_distance() {
        return totalWalkDistance;
    }

    public void setTotal_walk_distance(Double totalWalkDistance) {
        this.totalWalkDistance = totalWalkDistance;
    }

    public Double getTotal_run_distance() {
        return totalRunDistance;
    }

    public void setTotal_run_distance(Double totalRunDistance) {
        this.totalRunDistance = totalRunDistance;
    }

    public String getSession_base_unit() {
        return sessionBaseUnit;
    }

    public void setSession_base_unit(String sessionBaseUnit) {
        this.sessionBaseUnit = sessionBaseUnit;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getRunningStrideLength() {
        return runningStrideLength;
    }

    public void setRunningStrideLength(Integer runningStrideLength) {
        this.runningStrideLength = runningStrideLength;
    }

    public Integer getWalkingStrideLength() {
        return walkingStrideLength;
    }

    public void setWalkingStrideLength(Integer walkingStrideLength) {
        this.walkingStrideLength = walkingStrideLength;
    }

    /**
     * Returns the live list, so appending to it changes this entity without a setter call.
     */
    public List<Double> getExertionPer250m() {
        return exertionPer250m;
    }

    public void setExertionPer250m(List<Double> exertionPer250m) {
        this.exertionPer250m = exertionPer250m;
    }

    public String getRace_join_id() {
        return raceJoinId;
    }

    public void setRace_join_id(String race_join_id) {
        this.raceJoinId = race_join_id;
    }

    public String getEvent_id() {
        return eventId;
    }

    public void setEvent_id(String event_id) {
        this.eventId = event_id;
    }

    /**
     * Boxed, so an unset track id reads as null rather than 0.
     */
    public Integer getTrackId() {
        return trackId;
    }

    public void setTrackId(Integer trackId) {
        this.trackId = trackId;
    }
}
