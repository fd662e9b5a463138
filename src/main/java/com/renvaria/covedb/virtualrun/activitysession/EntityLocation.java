/*
 * Maps one row of the Room table location, tied to a session row through ses_id with cascading
 * delete and an index on that column. A row covers a time window and holds a list of
 * LocationCodedValues logs and a separate list of float accuracy values, plus slot, minute and
 * timestamp fields. Accessors store and return the list references without copying them.
 */
package com.renvaria.covedb.virtualrun.activitysession;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.renvaria.covedb.virtualrun.activitysession.model.LocationCodedValues;

import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "location", foreignKeys = @ForeignKey(entity = EntitySession.class, parentColumns = "session_id",
        childColumns = "ses_id",onDelete = ForeignKey.CASCADE), indices = {@Index("ses_id")})
public class EntityLocation {


    // Room's autoGenerate treats zero as unset, so inserting with the default 0 yields a new
    // loc_id.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo(name = "loc_id")
    long locId;
    String ses_id;
    String startTime;
    String endTime;
    // Both lists start empty rather than null, and their setters replace them wholesale.
    List<LocationCodedValues> logs = new ArrayList<>();
    String slotId;
    @ColumnInfo(name = "n_minute")
    int nMinute;
    // Column names are set explicitly, so renaming these fields does not change the table schema.
    @ColumnInfo(name = "time_stamp")
    String timeStamp;
    @ColumnInfo(name = "accuracy_coded_values")
    List<Float> accuracyCodedValues = new ArrayList<>();

    @NonNull
    public long getLoc_id() {
        return locId;
    }

    public void setLoc_id(@NonNull long loc_id) {
        this.locId = loc_id;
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

    public List<LocationCodedValues> getLogs() {
        return logs;
    }

    public void setLogs(List<LocationCodedValues> logs) {
        this.logs = logs;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    // Accessor names follow the column names, while the field uses camel case.
    public String getTime_stamp() {
        return timeStamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.timeStamp = time_stamp;
    }

    public List<Float> getAccuracy_coded_values() {
        return accuracyCodedValues;
    }

    public void setAccuracy_coded_values(List<Float> accuracy_coded_values) {
        this.accuracyCodedValues = accuracy_coded_values;
    }

    public int getN_minute() {
        return nMinute;
    }

    public void setN_minute(int n_minute) {
        this.nMinute = n_minute;
    }
}
