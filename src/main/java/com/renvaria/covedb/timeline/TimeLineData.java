/*
 * Room entity for one row of the timelinedata table, keyed by timestamp, so a second insert with
 * the same timestamp replaces the first under the DAO's REPLACE strategy. The constructor sets
 * only the timestamp, date and type string; logId and the five embedded payloads (check-in,
 * fitness, sleep, cheer, badge) are filled later through setters. Room flattens each embedded
 * payload's fields into columns of this same table. Being Serializable, the entity can be
 * serialized only if every non-null payload object is serializable too.
 */
package com.renvaria.covedb.timeline;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.renvaria.covedb.timeline.model.Badge;
import com.renvaria.covedb.timeline.model.CheckIn;
import com.renvaria.covedb.timeline.model.Cheer;
import com.renvaria.covedb.timeline.model.Fitness;
import com.renvaria.covedb.timeline.model.Sleep;

import java.io.Serializable;

@Entity(tableName = "timelinedata")
public class TimeLineData implements Serializable {
    @PrimaryKey
    @NonNull
    public long timestamp;
    public String date;
    /**
     * The DAO compares this column against the literals FITNESS, SLEEP and CHECKIN.
     */
    public String timeline_data_type;
    /**
     * Left null by the constructor; rows without it can be listed by the DAO and later given one
     * via updateLogIdFor.
     */
    public String logId;
    /**
     * All payload columns share one table, so their column names must stay distinct across the
     * embedded types.
     */
    @Embedded
    CheckIn checkInData;
    @Embedded
    Fitness fitnessData;
    @Embedded
    Sleep sleepData;
    @Embedded
    Cheer cheerData;
    @Embedded
    Badge badgeData;

    public TimeLineData(long timestamp, String date, String timeline_data_type) {
        this.timestamp = timestamp;
        this.date = date;
        this.timeline_data_type = timeline_data_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDate() {
        return date;
    }

    public String getTimeline_data_type() {
        return timeline_data_type;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public CheckIn getCheckInData() {
        return checkInData;
    }

    public void setCheckInData(CheckIn checkInData) {
        this.checkInData = checkInData;
    }

    public Fitness getFitnessData() {
        return fitnessData;
    }

    public void setFitnessData(Fitness fitnessData) {
        this.fitnessData = fitnessData;
    }

    public Sleep getSleepData() {
        return sleepData;
    }

    public void setSleepData(Sleep sleepData) {
        this.sleepData = sleepData;
    }

    public Cheer getCheerData() {
        return cheerData;
    }

    public void setCheerData(Cheer cheerData) {
        this.cheerData = cheerData;
    }

    public Badge getBadgeData() {
        return badgeData;
    }

    public void setBadgeData(Badge badgeData) {
        this.badgeData = badgeData;
    }
}
