/*
 * Room entity for one stored heart-rate reading window per device, start time and date, with its
 * min, max and average. The DAO reads and writes it, and the DAO's daily, weekly and monthly
 * summaries are computed over this table.
 */
package com.renvaria.covedb.heartrate;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * With the composite key, a second insert that has the same device, start time and date conflicts
 * with the first; the DAO's REPLACE inserts then overwrite the old row.
 */
@Entity(primaryKeys = {"mac_address", "start_time", "date"}, tableName = "minute_heart_rate_table")
public class EntityMinuteHeartRateData {

    // Every primary key column is marked non-null, which Room requires for key fields.
    @NonNull
    String mac_address;
    @NonNull
    String start_time;
    String end_time;
    @ColumnInfo(name = "date")
    @NonNull
    String date;
    int min_heart_rate;
    int max_heart_rate;
    // Stored as a float, while the summary classes hold their average as an int.
    float avg_heart_rate;
    int count;
    long timestamp;
    // Room cannot store a list column by itself, so this field needs a type converter registered
    // on the database.
    @ColumnInfo(name = "coded_values")
    ArrayList<Integer> coded_values;

    @NonNull
    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(@NonNull String mac_address) {
        this.mac_address = mac_address;
    }

    @NonNull
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(@NonNull String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getMin_heart_rate() {
        return min_heart_rate;
    }

    public void setMin_heart_rate(int min_heart_rate) {
        this.min_heart_rate = min_heart_rate;
    }

    public int getMax_heart_rate() {
        return max_heart_rate;
    }

    public void setMax_heart_rate(int max_heart_rate) {
        this.max_heart_rate = max_heart_rate;
    }

    public float getAvg_heart_rate() {
        return avg_heart_rate;
    }

    public void setAvg_heart_rate(float avg_heart_rate) {
        this.avg_heart_rate = avg_heart_rate;
    }

    public ArrayList<Integer> getCodedValues() {
        return coded_values;
    }

    public void setCodedValues(ArrayList<Integer> coded_values) {
        this.coded_values = coded_values;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
