/*
 * Room data-access interface for the device_info table: inserts overwrite a row with the same key,
 * deletes take an entity, lookups match macAddress.
 */
package com.renvaria.covedb.deviceinfo;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

@Dao
public interface DeviceInfoDao {

    /* Insert Device Info.*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EntityDeviceInfo entityDeviceInfo);
    /**
     * Delete an Entity Device info {@link EntityDeviceInfo}
     */
    @Delete
    void deleteDeviceInfo(EntityDeviceInfo entityDeviceInfo);

    /**
     * Returns null when no row has this address, which the repository's delete checks.
     */
    @Query("SELECT * FROM device_info WHERE macAddress=:macAddress")
    EntityDeviceInfo getDeviceInfoBy(String macAddress);

}
