package com.renvaria.covedb.deviceinfo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * One paired band and the day (yyyy-MM-dd, and that day's midnight in milliseconds) up to which
 * its data has been synced.
 */
@Entity(tableName = "device_info")
public class EntityDeviceInfo {
    @PrimaryKey
    @NonNull
    String macAddress;
    String lastSyncDate;
    long lastSyncTime;
    boolean active;

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public void setLasySyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
