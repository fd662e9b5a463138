/*
 * Checks that the device-info repository keeps one record per MAC address. A second insert for the
 * same MAC replaces the stored sync date, and deleting by MAC removes the record.
 */
package com.renvaria.covedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvaria.covedb.deviceinfo.DeviceInfoRepository;
import com.renvaria.covedb.deviceinfo.EntityDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoRepositoryTest {

    @Test
    public void lastSyncDateIsKeptPerBandUntilDeleted() {
        DeviceInfoRepository repository = DeviceInfoRepository.getInstance(RuntimeEnvironment.getApplication());
        EntityDeviceInfo info = new EntityDeviceInfo();
        info.setMacAddress("D1");
        info.setActive(true);
        info.setLastSyncDate("2019-03-01");
        repository.insertDeviceInfo(info);
        info.setLastSyncDate("2019-03-04");
        // The same object is inserted again with a later date, and the lookup below returns that
        // later value rather than the first.
        repository.insertDeviceInfo(info);

        assertEquals("2019-03-04", repository.getDeviceInfoBy("D1").getLastSyncDate());
        repository.deleteDeviceInfo("D1");
        // After the delete, looking up the MAC returns null.
        assertNull(repository.getDeviceInfoBy("D1"));
    }
}
