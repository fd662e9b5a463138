/*
 * Lazily created shared wrapper around the DAO from CoveAppDatabase, forwarding inserts and
 * lookups and turning delete-by-address into lookup then delete.
 */
package com.renvaria.covedb.deviceinfo;

import android.content.Context;

import com.renvaria.covedb.CoveAppDatabase;

public class DeviceInfoRepository {
    private final DeviceInfoDao deviceInfoDao;
    private Context context;
    private static DeviceInfoRepository instance;

    /**
     * Only the first call's context builds the instance; later calls ignore their argument and
     * return that same object.
     */
    public static DeviceInfoRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoRepository(context);
        }
        return instance;
    }


    private DeviceInfoRepository(Context context) {
        this.context = context;
        CoveAppDatabase db = CoveAppDatabase.getAppDatabase(context);
        deviceInfoDao = db.deviceInfoDao();
    }

    public void insertDeviceInfo(EntityDeviceInfo entityDeviceInfo) {
        deviceInfoDao.insert(entityDeviceInfo);
    }

    public EntityDeviceInfo getDeviceInfoBy(String macAddress) {
        return deviceInfoDao.getDeviceInfoBy(macAddress);
    }

    public void deleteDeviceInfo(String macAddress) {
        // The entity is loaded first; if no row matches, nothing is deleted.
        EntityDeviceInfo deviceInfo =deviceInfoDao.getDeviceInfoBy(macAddress);
        if(deviceInfo!=null)
            deviceInfoDao.deleteDeviceInfo(deviceInfo);
    }
}
