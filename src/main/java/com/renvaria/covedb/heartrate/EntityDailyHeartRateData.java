package com.renvaria.covedb.heartrate;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * One day's heart-rate range and average of one device; a second row for the same device and date
 * replaces the first under the DAO's REPLACE inserts.
 */
@Entity(primaryKeys = {"mac_address", "date"}, tableName = "daily_heart_rate_table")
public class EntityDailyHeartRateData {
    @NonNull
    String mac_address;
    @NonNull
    String date;
    int min_heart_rate;
    int max_heart_rate;
    int avg_heart_rate;
}
