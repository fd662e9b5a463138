/*
 * Talks to a wrist device over Bluetooth LE by writing 16-byte command frames and decoding the
 * frames it sends back. Most command_ methods store a caller's callback in a field, put an opcode
 * in byte 0 and a checksum in byte 15, and pass the frame to writeTx. Action_RX_data later
 * switches on byte 0 of each incoming frame, decodes the payload, and hands the values to the
 * matching stored callback, usually through handler.post. Scanning uses a LeScanCallback that
 * filters advertisements and drops repeats through the inherited map. Daily totals arrive as two
 * frames that share the totalSteps, totalCalories and totalDistance fields, so their order
 * matters.
 */
package com.jalribex.cuptime.blesdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;

import com.jalribex.cuptime.blesdk.databean.BaseDataBean;
import com.jalribex.cuptime.blesdk.databean.SleepData;
import com.jalribex.cuptime.blesdk.databean.SportData;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Builds on BaseBleOperation and uses the members it does not declare itself: map, handler,
 * mBluetoothAdapter, isScanning, stopLeScan, writeTx and enableAncsState. Each request and its
 * reply are paired only by the callback field that the request filled in, keyed by opcode.
 */
public class BraceletBleOperation extends BaseBleOperation {

    /**
     * Set by scan. While it is null, matching devices are still recorded in map but nobody is told
     * about them.
     */
    DeviceDisconveredCallback disconveredCallback;
    String scanName = null;

    /**
     * Called for every advertisement while a scan runs. It reports each matching device once,
     * keyed by its address.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // A device passes only if it has a name, either its advertisement bytes at offsets 15
            // and 16 match the two constants or its name contains "1751", and its address is not
            // already in map. The last test is what stops repeated advertisements from the same
            // device being reported twice in one scan.
            if (device.getName() != null
                    && (((scanRecord[15] == 0x17 && scanRecord[16] == 0x51) || (device.getName().contains("1751")))
                    && !map.containsKey(device.getAddress()))) {
                // The address is stored before the callback is built, so any further advertisement
                // from this device fails the containsKey test above.
                map.put(device.getAddress(), device);
                if (disconveredCallback != null) {
                    // The runnable reads the values back from the Bundle by the same keys that are
                    // written into msg below, so the key strings on both sides must match.
                    MyRunnable runnable = new MyRunnable() {
                        @Override
                        public void Run(Bundle bundle) {
                            String signal = bundle.getString("signal");
                            String mac = bundle.getString("mac");
                            String name = bundle.getString("name");
                            int rssi = bundle.getInt("rssi");
                            disconveredCallback.onDisconvered(signal, mac, name, rssi);
                        }
                    };
                    // The Message carries the runnable in obj and the device's address, name and
                    // rssi in its data Bundle.
                    Message msg = new Message();
                    msg.obj = runnable;
                    msg.setData(new Bundle());
                    msg.getData().putString("mac", device.getAddress());
                    msg.getData().putString("name", device.getName());
                    msg.getData().putInt("rssi", rssi);
                    handler.handleMessage(msg);
                }
            }
        }
    };

    public static interface DeviceDisconveredCallback {
        void onDisconvered(String signal, String address, String name, int rssi);
    }

    public interface GetDrinkingRecordCallback {
        void onGetDrinkingRecordCallback(long time, int value1, int value2, int value3);
    }

    public interface GetDailyDrinkingGoalCallback {
        void onGetDailyDrinkingGoal(int goal);
    }

    public BraceletBleOperation(Context context) {
        super(context);
    }

    /**
     * Clearing map first lets devices found in an earlier scan be reported again. The name and
     * callback of any previous scan are replaced, not kept alongside.
     */
    public void scan(@NonNull String name, DeviceDisconveredCallback callback) {
        map.clear();
        scanName = name;
        disconveredCallback = callback;
        mBluetoothAdapter.startLeScan(scanCallback);
        stopLeScan(false, scanCallback);
        isScanning = true;
    }

    /**
     * Ends the scan started by scan, using the same scanCallback instance so the same listener is
     * removed.
     */
    public void stopScan() {
        stopLeScan(true, scanCallback);
    }

    /**
     * Masking with 0xff makes the byte unsigned before hex conversion. (byte)0xff gives "ff"
     * rather than the sign-extended "ffffffff". There is no padding, so 0x0a gives "a".
     */
    public String ByteToHexString(byte b) {
        return Integer.toHexString(b & 0xff);
    }


    @Override
    protected void Action_RX_data(Context context, Intent intent) {
        final byte[] data = intent.getByteArrayExtra("com.jalribex.cuptime..ble.service.EXTRA_DATA");
        // Reply to command_setDeviceTime. The payload is not checked, so arrival alone counts as
        // success.
        if (data[0] == 0x01) {
            if (setTimeCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTimeCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x41) {
            // Bytes 1 to 6 go through Util.ConvertBCD2Decimal. The year is offset by 2000, and the
            // month is reduced by one because Calendar months count from zero. The six-argument
            // set leaves milliseconds at their value from getInstance().
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Util.ConvertBCD2Decimal(data[1]) + 2000,
                    Util.ConvertBCD2Decimal(data[2]) - 1,
                    Util.ConvertBCD2Decimal(data[3]),
                    Util.ConvertBCD2Decimal(data[4]),
                    Util.ConvertBCD2Decimal(data[5]),
                    Util.ConvertBCD2Decimal(data[6]));

            if (dateTimeCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dateTimeCallback.onGetDateTime(calendar);
                    }
                });
            }
        } else if (data[0] == 0x02) {
            if (setUserInfoCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setUserInfoCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x42) {
            // The sex flag is true only when byte 1 equals exactly 1. The other four fields are
            // single unsigned bytes, so each lies in 0 to 255.
            final boolean sex = data[1] == 1;
            final int age = data[2] & 0xff;
            final int height = data[3] & 0xff;
            final int weight = data[4] & 0xff;
            final int step = data[5] & 0xff;
            if (userInfoCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        userInfoCallback.onGetUserInfo(sex, age, height, weight, step);
                    }
                });
            }
        } else if (data[0] == 0x43) {
            // A frame with 0xff in byte 1 and 0 in byte 2 means there is no record for the
            // requested index. The callback gets isValid=false with zero fields and a null bean.
            if (data[1] == (byte) 0xff && data[2] == 0x00) {
                if (detailDataCallback != null) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            detailDataCallback.onGetDetailData(false, 0, 0, 0, 0, false, null);
                        }
                    });
                }
                return;
            }
            // Byte 6 picks the record kind: 0 means sport data in bytes 7 to 14, and anything else
            // means eight sleep-quality bytes.
            final boolean isSport = data[6] == 0;

            // Unlike the 0x41 and 0x07 branches, the month is not reduced by one here, so the
            // callback gets a month counted from 1.
            final int year = Util.ConvertBCD2Decimal(data[2]) + 2000;
            final int month = Util.ConvertBCD2Decimal(data[3]);
            final int day = Util.ConvertBCD2Decimal(data[4]);
            // Kept as a signed byte and widened to int in the callback, so raw values from 0x80
            // upward arrive negative.
            final byte timeSlot = data[5];

            final BaseDataBean dataBean;
            if (isSport) {
                // Little-endian: the low byte comes first. With data[9]=0x10 and data[10]=0x27 the
                // result is 16 + 39*256 = 10000 steps.
                int step = getLowValue(data[9]) + getHighValue(data[10]);
                // The raw little-endian value is in hundredths. Bytes 0x2c, 0x01 give 44 + 256 =
                // 300, which becomes 3.0f.
                float calories = (getLowValue(data[7]) + getHighValue(data[8])) / 100.0f;
                // The raw little-endian value is multiplied by 10. Bytes 0x64, 0x00 give 100 * 10
                // = 1000.
                int distance = (getLowValue(data[11]) + getHighValue(data[12])) * 10;
                // Written out with shifts, but it is the same little-endian pairing as getLowValue
                // plus getHighValue: bytes 0x3c, 0x00 give 60.
                int uvTime = (data[13] & 0xff) + ((data[14] & 0xff) << 8);

                dataBean = new SportData();
                ((SportData) dataBean).setCalories(calories);
                ((SportData) dataBean).setStep(step);
                ((SportData) dataBean).setDistance(distance);
                ((SportData) dataBean).setUvTime(uvTime);
            } else {
                dataBean = new SleepData();
                // Copies eight bytes, indices 7 through 14. The end index 15 is exclusive.
                byte[] quality = Arrays.copyOfRange(data, 7, 15);
                ((SleepData) dataBean).setSleepQuality(quality);

                // Sums the eight quality bytes as unsigned values to form an average.
                int tmp = 0;
                for (int i = 0; i < 8; i++) {
                    tmp += getLowValue(quality[i]);
                }

                // Integer division truncates. Quality bytes 3,3,3,3,4,4,4,4 sum to 28, 28/8 is 3,
                // and the state is 2; a sum of 32 gives 4 and state 1.
                if (tmp / 8 <= 3) {
                    ((SleepData) dataBean).setSleepState(2);
                } else {
                    ((SleepData) dataBean).setSleepState(1);
                }
            }

            // In both the sport and sleep cases the bean is fully filled before posting, and the
            // runnable reports isValid=true.
            if (detailDataCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        detailDataCallback.onGetDetailData(true, year, month, day, (int) timeSlot, isSport, dataBean);
                    }
                });
            }
        } else if (data[0] == 0x07) {
            // Zero year, month and day bytes mark an empty day. The callback gets isValid=false
            // and the branch stops before the shared totals are touched.
            if (data[3] == 0x00 && data[4] == 0x00 && data[5] == 0) {
                if (totalDataCallback != null) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            totalDataCallback.onGetDetailData(false, 0, 0, 0, 0, 0, 0.0f, 0, 0, 0);
                        }
                    });
                }
                return;
            }
            final int year = Util.ConvertBCD2Decimal(data[3]) + 2000;
            // Reduced by one, so the callback receives a month counted from zero, like
            // Calendar.MONTH.
            final int month = Util.ConvertBCD2Decimal(data[4]) - 1;
            final int day = Util.ConvertBCD2Decimal(data[5]);

            // A day's totals come in two frames. With byte 1 equal to 0, the frame only stores
            // steps, calories and distance in fields and reports nothing. Any other value in byte
            // 1 adds heart data and reports together with the stored totals. The first frame must
            // arrive before the second, or the totals of an earlier day or the initial zeros are
            // sent.
            if (data[1] == 0) {
                // Three bytes, big-endian. The masks drop the sign extension of negative bytes:
                // (byte)0x9a shifted left by 8 is 0xffff9a00, and masking leaves 0x9a00. Bytes
                // 0x00, 0x27, 0x10 give 10000.
                totalSteps = ((data[6] << 16) & 0x00ff0000) + ((data[7] << 8) & 0x0000ff00) + (data[8] & 0x000000ff);
                totalCalories = ((data[9] << 16) & 0x00ff0000) + ((data[10] << 8) & 0x0000ff00) + (data[11] & 0x000000ff);
                // Same 24-bit decode, then divided by 100. A raw 0x0004b0 = 1200 gives 12.0f.
                totalDistance = (float) (((data[12] << 16) & 0x00ff0000) + ((data[13] << 8) & 0x0000ff00) + (data[14] & 0x000000ff)) / 100;
            } else {
                final int hrValue = ((data[6] << 16) & 0x00ff0000) + ((data[7] << 8) & 0x0000ff00) + (data[8] & 0x000000ff);
                // Two bytes, big-endian: 0x00, 0x62 give 98.
                final int bo2 = ((data[9] << 8) & 0x0000ff00) + (data[10] & 0x000000ff);
                final int respiratoryRate = data[11] & 0x000000ff;
                // Copied into locals so the runnable keeps the totals as they are now, even if a
                // later 0x07 frame overwrites the fields before it runs.
                final int steps = totalSteps;
                final int calories = totalCalories;
                final float distance = totalDistance;

                if (totalDataCallback != null) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            totalDataCallback.onGetDetailData(true, year, month, day, steps, calories, distance, hrValue, bo2, respiratoryRate);
                        }
                    });
                }
            }
        } else if (data[0] == 0x09) {
            // Reply to command_startGo. The first three fields are each a 24-bit big-endian value
            // built the same way as in the 0x07 branch.
            final int hr = ((data[1] << 16) & 0x00ff0000) + ((data[2] << 8) & 0x0000ff00) + (data[3] & 0x000000ff);
            final int time = ((data[4] << 16) & 0x00ff0000) + ((data[5] << 8) & 0x0000ff00) + (data[6] & 0x000000ff);
            // Divided by 100 like the daily distance: a raw 1550 gives 15.5f.
            final float mile = (float) (((data[7] << 16) & 0x00ff0000) + ((data[8] << 8) & 0x0000ff00) + (data[9] & 0x000000ff)) / 100;
            // The last two fields, 24-bit and 16-bit, are decoded but not interpreted; they are
            // passed to the callback as they are.
            final int reverse1 = ((data[10] << 16) & 0x00ff0000) + ((data[11] << 8) & 0x0000ff00) + (data[12] & 0x000000ff);

            final int reverse2 = ((data[13] << 8) & 0x0000ff00) + (data[14] & 0x000000ff);
            if (startGoCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startGoCallback.onDataCallback(hr, time, mile, reverse1, reverse2);
                    }
                });
            }

        } else if (data[0] == 0x0a) {
            if (stopGoCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopGoCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x0b) {
            if (setGoalCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setGoalCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x4b) {
            // 24-bit big-endian, built from getValue, getHighValue and getLowValue, which is the
            // reverse of the command_setGoal encoding. Bytes 0x00, 0x27, 0x10 give 0 + 9984 + 16 =
            // 10000.
            final int goal = getValue(data[1]) + getHighValue(data[2]) + getLowValue(data[3]);
            if (goalCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        goalCallback.onGetGoal(goal);
                    }
                });
            }
        } else if (data[0] == 0x0f) {
            if (setDistanceUnitCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setDistanceUnitCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x4F) {
            // Unsigned byte, so values lie in 0 to 255. command_setDistanceUnit only ever sends 0
            // or 1.
            final int unit = data[1] & 0xff;
            if (distanceUnitCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        distanceUnitCallback.onGetDistanceUnit(unit);
                    }
                });
            }
        } else if (data[0] == 0x12) {
            if (command18Callback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        command18Callback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x13) {
            // Unsigned byte, so 0xff reads as 255 rather than -1.
            final int battery = data[1] & 0xff;
            if (batteryLevelCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        batteryLevelCallback.onGetBatteryLevel(battery);
                    }
                });
            }
        } else if (data[0] == 0x22) {
            // The six bytes stay signed, so any byte from 0x80 upward is negative when the
            // callback treats it as a number.
            final byte m1 = data[1];
            final byte m2 = data[2];
            final byte m3 = data[3];
            final byte m4 = data[4];
            final byte m5 = data[5];
            final byte m6 = data[6];
            if (macAddressCallback != null) {
                macAddressCallback.onGetDeviceMacAddress(m1, m2, m3, m4, m5, m6);
            }
        } else if (data[0] == 0x23) {
            if (setClockCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setClockCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x24) {
            // Byte 1 (index) and byte 2 (maxNumberInGroup) are passed raw. Each enable flag is
            // true only when its byte equals 1; any other value, 2 included, reads as false.
            final byte index = data[1];
            final byte maxNumberInGroup = data[2];
            final int hour = Util.ConvertBCD2Decimal(data[3]);
            final int minute = Util.ConvertBCD2Decimal(data[4]);
            final boolean isEnable = (data[5] == 1);
            final boolean isMondayEnable = (data[6] == 1);
            final boolean isTuesdayEnable = (data[7] == 1);
            final boolean isWednesdayEnable = (data[8] == 1);
            final boolean isThursdayEnable = (data[9] == 1);
            final boolean isFridayEnable = (data[10] == 1);

            // The day flags occupy bytes 6 to 11, Monday through Saturday, matching the layout
            // written by command_setClock.
            final boolean isSaturdayEnable = data[11] == 1;
            if (clockCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        clockCallback.onGetClock(index, maxNumberInGroup, hour, minute, isEnable,
                                isMondayEnable, isTuesdayEnable, isWednesdayEnable,
                                isThursdayEnable, isFridayEnable, isSaturdayEnable);
                    }
                });
            }
        } else if (data[0] == 0x25) {
            if (setActivityAlarmCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setActivityAlarmCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x26) {
            // Reply to command_getActivityAlarm. Start and end times come from bytes 1 to 4
            // through Util.ConvertBCD2Decimal.
            final int startHour = Util.ConvertBCD2Decimal(data[1]);
            final int startMinute = Util.ConvertBCD2Decimal(data[2]);
            final int endHour = Util.ConvertBCD2Decimal(data[3]);
            final int endMinute = Util.ConvertBCD2Decimal(data[4]);
            byte repeatFlag = data[5];
            // Each bit of byte 5 is one day, with bit 0 for Sunday up to bit 6 for Saturday. A
            // repeatFlag of 0x3e (bits 1 to 5) sets Monday through Friday only.
            final boolean isSundayEnable = (repeatFlag & (0x01 << 0)) != 0;
            final boolean isMondayEnable = (repeatFlag & (0x01 << 1)) != 0;
            final boolean isTuesdayEnable = (repeatFlag & (0x01 << 2)) != 0;
            final boolean isWednesdayEnable = (repeatFlag & (0x01 << 3)) != 0;
            final boolean isThursdayEnable = (repeatFlag & (0x01 << 4)) != 0;
            final boolean isFridayEnable = (repeatFlag & (0x01 << 5)) != 0;

            final boolean isSaturdayEnable = (repeatFlag & (0x01 << 6)) != 0;

            // A raw byte widened to int in the callback, so values from 0x80 upward arrive
            // negative.
            final byte intervalTime = data[6];
            // With the next line this decodes a little-endian 16-bit value, low byte in byte 7 and
            // high byte in byte 8. It mirrors command_setActivityAlarm: 5000 is sent as 0x88, 0x13
            // and read back as 136 + 19*256 = 5000.
            final int alarmTHeart = getLowValue(data[7]);

            final int alarmSTheart = getHighValue(data[8]) + alarmTHeart;
            if (activityAlarmCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activityAlarmCallback.onGetActivityAlarm(startHour, startMinute, endHour, endMinute,
                                isSundayEnable, isMondayEnable, isTuesdayEnable, isWednesdayEnable,
                                isThursdayEnable, isFridayEnable, isSaturdayEnable, intervalTime, alarmSTheart);
                    }
                });
            }
        } else if (data[0] == 0x27) {
            // Reset before appending so the text of earlier replies does not pile up in the shared
            // field.
            versionString = "";
            for (int i = 1; i < 5; i++) {
                // Each byte is formatted with Integer.toHexString as unsigned and with no padding,
                // so 0x05 gives "5" and 0x9a gives "9a".
                versionString += ByteToHexString(data[i]);
            }
            if (versionCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        versionCallback.onGetVersion(versionString);
                    }
                });
            }
        } else if (data[0] == 0x2e) {
            if (mcuResetCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mcuResetCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x37) {
            if (setTimeModeUnitCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTimeModeUnitCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x38) {
            // Passed as a raw signed byte and widened to the int parameter of onGetTimeModeUnit.
            final byte timeMode = data[1];
            if (timeModeUnitCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        timeModeUnitCallback.onGetTimeModeUnit(timeMode);
                    }
                });
            }
        } else if (data[0] == 0x3e) {
            // If the charset lookup throws, name stays null and the callback receives null.
            String name = null;
            try {
                name = new String(data, 1, (13), "ascii");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            final String deviceName = name;
            if (deviceNameCallback != null) {
                deviceNameCallback.onGetDeviceName(deviceName);
            }
        } else if (data[0] == 0x48) {
            // Reply to command_getCurrentSportData. Step and calorie are 24-bit big-endian values
            // like those in the 0x07 branch.
            final int step = ((data[1] << 16) & 0x00ff0000) + ((data[2] << 8) & 0x0000ff00) + (data[3] & 0x000000ff);
            final int calorie = ((data[4] << 16) & 0x00ff0000) + ((data[5] << 8) & 0x0000ff00) + (data[6] & 0x000000ff);
            // This value and kcal below are both raw 24-bit values divided by 100, so 250 becomes
            // 2.5f.
            final float mileage = (float) (((data[7] << 16) & 0x00ff0000) + ((data[8] << 8) & 0x0000ff00) + (data[9] & 0x000000ff)) / 100;
            final float kcal = (float) (((data[10] << 16) & 0x00ff0000) + ((data[11] << 8) & 0x0000ff00) + (data[12] & 0x000000ff)) / 100;
            // A 16-bit big-endian value from bytes 13 and 14, passed on as reserve.
            final int reserve = ((data[13] << 8) & 0xff00) + (data[14] & 0xff);
            if (currentSportDataCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        currentSportDataCallback.GetCurrentSportData(step, calorie, mileage, kcal, reserve);
                    }
                });
            }
        } else if (data[0] == (byte) 0x91) {
            if (setScreenModeCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setScreenModeCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == (byte) 0x92) {
            // The raw byte is widened to the int parameter of onGetScreenMode.
            final byte on = data[1];
            if (screenModeCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        screenModeCallback.onGetScreenMode(on);
                    }
                });
            }

        } else if (data[0] == (byte) 0x2a) {
            if (setAutoHeartZoneCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setAutoHeartZoneCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == (byte) 0x2b) {
            // Any nonzero byte enables the zone here, whereas the clock and notification flags
            // test for exactly 1.
            final boolean isEnable = data[1] != 0;
            final int startHour = Util.ConvertBCD2Decimal(data[2]);
            final int startMinute = Util.ConvertBCD2Decimal(data[3]);
            final int endHour = Util.ConvertBCD2Decimal(data[4]);
            final int endMinute = Util.ConvertBCD2Decimal(data[5]);
            // Uses the same bit layout as the byte command_setAutoHeartZone writes: bit 0 is
            // Sunday and bit 6 is Saturday.
            final byte repeatFlag = data[6];
            final boolean isSundayEnable = (repeatFlag & (0x01 << 0)) != 0;
            final boolean isMondayEnable = (repeatFlag & (0x01 << 1)) != 0;
            final boolean isTuesdayEnable = (repeatFlag & (0x01 << 2)) != 0;
            final boolean isWedesdayEnable = (repeatFlag & (0x01 << 3)) != 0;
            final boolean isThursdayEnable = (repeatFlag & (0x01 << 4)) != 0;
            final boolean isFridayEnable = (repeatFlag & (0x01 << 5)) != 0;
            final boolean isSaturdayEnable = (repeatFlag & (0x01 << 6)) != 0;
            if (autoHeartZoneCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        autoHeartZoneCallback.onGetAutoHeartZone(isEnable,
                                startHour, startMinute, endHour, endMinute,
                                isSundayEnable, isMondayEnable, isTuesdayEnable,
                                isWedesdayEnable, isThursdayEnable, isFridayEnable, isSaturdayEnable);
                    }
                });
            }
        } else if (data[0] == 0x19) {
            // An incoming 0x19 frame is answered, not reported. A 0x2c frame that echoes byte 1 is
            // written back at once, and no callback runs.
            byte[] buffer = new byte[16];
            buffer[0] = 0x2c;
            buffer[1] = data[1];
            buffer[15] = checksum(buffer);
            super.writeTx(buffer);
        } else if (data[0] == 0x2c) {
            // Three unsigned bytes. Together they decide between an acknowledgement and real-time
            // data.
            final int minHeartrate = data[1] & 0xff;
            final int maxHeartrate = data[2] & 0xff;
            final int restHeartrate = data[3] & 0xff;

            // All three zero is taken as the acknowledgement for command_setHeartRateMode. Any
            // nonzero value is sent to realTimeHRAndBpCallback in the order byte 1, byte 2, byte
            // 3.
            if (minHeartrate == 0 && maxHeartrate == 0 && restHeartrate == 0) {
                if (setHeartRateModeCallback != null) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setHeartRateModeCallback.onResultNotify(true);
                        }
                    });
                }
            } else {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check runs when the runnable executes, so it sees whatever
                        // callback the field holds then, not when the frame arrived.
                        if (realTimeHRAndBpCallback != null) {
                            realTimeHRAndBpCallback.oncallback(minHeartrate, maxHeartrate, restHeartrate);
                        }
                    }
                });
            }
        } else if (data[0] == 0x2d) {
            // Raw byte widened to the int parameter of onCallback.
            final byte mode = data[1];
            if (heartRateModeCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        heartRateModeCallback.onCallback(mode);
                    }
                });
            }
        } else if (data[0] == 0x2f) {
            final int[] hRData = new int[12];
            final Calendar calendar = Calendar.getInstance();
            // count is taken from data[1], the record number.
            final int count = data[1] & 0xff;

            // Year, month, day, hour and minute come from bytes 2 to 6, with seconds forced to 0.
            // Milliseconds keep their value from getInstance().
            calendar.set(
                    Util.ConvertBCD2Decimal(data[2]) + 2000,
                    Util.ConvertBCD2Decimal(data[3]) - 1,
                    Util.ConvertBCD2Decimal(data[4]),
                    Util.ConvertBCD2Decimal(data[5]),
                    Util.ConvertBCD2Decimal(data[6]),
                    0);

            // Copies 12 unsigned samples from indices 7 to 18, so this reply must carry at least
            // 19 bytes, more than the 16-byte command frame.
            for (int i = 7; i < 19; i++) {
                hRData[i - 7] = data[i] & 0xff;
            }
            if (heartRateHistoryCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        heartRateHistoryCallback.onCallback(count, calendar, hRData);
                    }
                });
            }
        } else if (data[0] == (byte) 0x6c) {
            if (setBaseHeartRateCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setBaseHeartRateCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == (byte) 0x6d) {
            // Unsigned single byte, so the base value lies in 0 to 255.
            final int rateHeart = data[1] & 0xff;
            if (baseHeartRateCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        baseHeartRateCallback.onCallback(rateHeart);
                    }
                });
            }
        } else if (data[0] == 0x33) {
            // The frame length tells the cases apart: exactly 16 bytes is the acknowledgement of
            // command_setPPGWave, and any other length is treated as sample data.
            if (data.length == 16) {
                if (setPPGWaveCallback != null) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setPPGWaveCallback.onResultNotify(true);
                        }
                    });
                }
            } else {
                // Nine 16-bit big-endian samples from bytes 1 to 18. Bytes 0x01, 0x2c give 300.
                // This branch needs at least 19 bytes.
                final int ppgWave[] = new int[9];
                ppgWave[0] = ((data[1] << 8) & 0xff00) + (data[2] & 0xff);
                ppgWave[1] = ((data[3] << 8) & 0xff00) + (data[4] & 0xff);
                ppgWave[2] = ((data[5] << 8) & 0xff00) + (data[6] & 0xff);
                ppgWave[3] = ((data[7] << 8) & 0xff00) + (data[8] & 0xff);
                ppgWave[4] = ((data[9] << 8) & 0xff00) + (data[10] & 0xff);
                ppgWave[5] = ((data[11] << 8) & 0xff00) + (data[12] & 0xff);
                ppgWave[6] = ((data[13] << 8) & 0xff00) + (data[14] & 0xff);
                ppgWave[7] = ((data[15] << 8) & 0xff00) + (data[16] & 0xff);
                ppgWave[8] = ((data[17] << 8) & 0xff00) + (data[18] & 0xff);

                // A long frame whose samples are all zero is also treated as an acknowledgement,
                // not as wave data.
                if (ppgWave[0] == 0 && ppgWave[1] == 0 && ppgWave[2] == 0 && ppgWave[3] == 0
                        && ppgWave[4] == 0 && ppgWave[5] == 0 && ppgWave[6] == 0 && ppgWave[7] == 0
                        && ppgWave[8] == 0) {
                    if (setPPGWaveCallback != null) {
                        this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setPPGWaveCallback.onResultNotify(true);
                            }
                        });
                    }
                } else {
                    if (ppgWaveDataCallback != null) {
                        this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ppgWaveDataCallback.onCallback(ppgWave);
                            }
                        });
                    }
                }
            }
        } else if (data[0] == 0x10) {
            if (setNotificationSwitchCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setNotificationSwitchCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x58) {
            if (ancsCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ancsCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x11) {
            // Each flag is true only when its byte is exactly 1. Byte 5 is not read, and bytes 6
            // to 8 map to the last three parameters.
            final boolean isSmsEnable = data[1] == 1;
            final boolean isVibEnable = data[2] == 1;
            final boolean isWxEnable = data[3] == 1;
            final boolean isQQEnable = data[4] == 1;

            final boolean isFacebookEnable = data[6] == 1;
            final boolean isTwitterEnable = data[7] == 1;
            final boolean isSkypeEnable = data[8] == 1;
            if (notificationSwitchCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notificationSwitchCallback.onCallback(isSmsEnable, isVibEnable, isWxEnable, isQQEnable,
                                isFacebookEnable, isTwitterEnable, isSkypeEnable);
                    }
                });
            }
        } else if (data[0] == 0x3a) {
            if (setWearHandCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setWearHandCallback.onResultNotify(true);
                    }
                });
            }
        } else if (data[0] == 0x3b) {
            // Unsigned byte holding the value written by command_setWearHand.
            final int wearHand = data[1] & 0xff;
            if (wearHandCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        wearHandCallback.onCallback(wearHand);
                    }
                });
            }
        } else if (data[0] == 0x52) {
            // Byte 1 is a status code and byte 4 a result value, both unsigned.
            final int resultCode = data[1] & 0xff;
            final int value = data[4] & 0xff;
            // Both zero means the test start was acknowledged. The data callback is not called,
            // and return skips the rest.
            if (resultCode == 0 && value == 0) {
                if (hrvTestCallback != null) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hrvTestCallback.onResultNotify(true);
                        }
                    });
                }
                return;
            } else {
                if (hrvTestDataCallback != null) {
                    // Status 0x88 is passed on as state 100, together with a 16-bit big-endian
                    // value from bytes 2 and 3 and an unsigned value from byte 10. Any other
                    // status is passed through with zeros in those two slots.
                    if (resultCode == 0x88) {
                        final int hRV = data[10] & 0xff;
                        final int returnValue = ((data[2] << 8) & 0xff00) + (data[3] & 0xff);
                        hrvTestDataCallback.onCallback(100, value, returnValue, hRV);

                    } else {
                        hrvTestDataCallback.onCallback(resultCode, value, 0, 0);
                    }
                }
            }
        } else if (data[0] == 0x53) {
            // Same pattern as the 0x52 branch, except that the result value comes from byte 7.
            final int resultCode = data[1] & 0xff;
            final int value = data[7] & 0xff;
            if (resultCode == 0 && value == 0) {
                if (vaTestCallback != null) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            vaTestCallback.onResultNotify(true);
                        }
                    });
                }
                return;
            } else {
                if (vaTestDataCallback != null) {
                    // Status 0x88 becomes state 100 with the byte 7 value; any other status is
                    // passed through with a result of 0.
                    if (resultCode == 0x88) {
                        vaTestDataCallback.onCallback(100, value);
                    } else {
                        vaTestDataCallback.onCallback(resultCode, 0);
                    }
                }
            }
        } else if (data[0] == 0x76) {
            // Masking with 0xff and casting back to byte leaves the byte unchanged. The
            // five-argument set fills year through minute, so seconds and milliseconds keep their
            // values from getInstance().
            final Calendar cal = Calendar.getInstance();
            cal.set(Util.ConvertBCD2Decimal((byte) (data[1] & 0xff)) + 2000,
                    Util.ConvertBCD2Decimal((byte) (data[2] & 0xff)) - 1,
                    Util.ConvertBCD2Decimal((byte) (data[3] & 0xff)),
                    Util.ConvertBCD2Decimal((byte) (data[4] & 0xff)),
                    Util.ConvertBCD2Decimal((byte) (data[5] & 0xff)));
            // Three unsigned single-byte values from bytes 6 to 8, passed in order.
            final int value1 = data[6] & 0xff;
            final int value2 = data[7] & 0xff;
            final int value3 = data[8] & 0xff;
            if (hrAndBpHistoryCallback != null) {
                hrAndBpHistoryCallback.onCallback(cal, value1, value2, value3);
            }
        } else if (data[0] == 0x77) {
            // Same date layout as the 0x76 branch, followed by four unsigned values from bytes 6
            // to 9.
            final Calendar cal = Calendar.getInstance();
            cal.set(Util.ConvertBCD2Decimal((byte) (data[1] & 0xff)) + 2000,
                    Util.ConvertBCD2Decimal((byte) (data[2] & 0xff)) - 1,
                    Util.ConvertBCD2Decimal((byte) (data[3] & 0xff)),
                    Util.ConvertBCD2Decimal((byte) (data[4] & 0xff)),
                    Util.ConvertBCD2Decimal((byte) (data[5] & 0xff)));
            final int value1 = data[6] & 0xff;
            final int value2 = data[7] & 0xff;
            final int value3 = data[8] & 0xff;
            final int value4 = data[9] & 0xff;
            if (hrvHistoryCallback != null) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hrvHistoryCallback.onCallback(cal, value1, value2, value3, value4);
                    }
                });
            }
        }
    }


    /**
     * Each callback field like this one keeps only the latest caller. A second request of the same
     * kind before the reply arrives replaces it, and the earlier caller is never notified.
     */
    ResultNotifyCallback setTimeCallback;

    /**
     * Each Calendar field is made to fit one byte and passed through Util.ConvertDecimal2BCD. The
     * year is offset by 2000 (year 2000+n sends n), and the month is raised by one because
     * Calendar months count from zero. This is the reverse of the 0x41 decode.
     */
    public void command_setDeviceTime(Calendar calendar, ResultNotifyCallback callback) {
        setTimeCallback = callback;
        byte year = Util.ConvertDecimal2BCD((byte) (calendar.get(Calendar.YEAR) - 2000));
        byte month = Util.ConvertDecimal2BCD((byte) (calendar.get(Calendar.MONTH) + 1));
        byte day = Util.ConvertDecimal2BCD((byte) (calendar.get(Calendar.DAY_OF_MONTH)));

        byte hour = Util.ConvertDecimal2BCD((byte) (calendar.get(Calendar.HOUR_OF_DAY)));
        byte minute = Util.ConvertDecimal2BCD((byte) (calendar.get(Calendar.MINUTE)));
        byte second = Util.ConvertDecimal2BCD((byte) (calendar.get(Calendar.SECOND)));

        // Every command frame is 16 bytes: opcode in byte 0, payload from byte 1, checksum in byte
        // 15. Bytes left unset stay zero from array creation.
        byte[] buffer = new byte[16];
        buffer[0] = 0x01;
        buffer[1] = year;
        buffer[2] = month;
        buffer[3] = day;

        buffer[4] = hour;
        buffer[5] = minute;
        buffer[6] = second;
        // Must be computed after every payload byte is set, because checksum sums bytes 0 to 14.
        buffer[15] = checksum(buffer);


        super.writeTx(buffer);
    }

    public interface GetDateTimeCallback {
        void onGetDateTime(Calendar calendar);
    }

    GetDateTimeCallback dateTimeCallback;

    /**
     * Sends only the opcode. The reply is decoded by the 0x41 branch into a Calendar.
     */
    public void command_getDeviceTime(GetDateTimeCallback callback) {
        this.dateTimeCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x41;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback setUserInfoCallback;

    /**
     * Each value is cast to byte, keeping only its low 8 bits, so an input of 300 is sent as 44.
     * Reads through command_getUserInfo give back unsigned 0 to 255.
     */
    public void command_setUserInfo(boolean gender, int age, int height, int weight, int step,
                                    ResultNotifyCallback callback) {
        setUserInfoCallback = callback;
        byte[] buffer = new byte[16];

        buffer[0] = 0x02;
        buffer[1] = (byte) (gender ? 1 : 0);
        buffer[2] = (byte) (age);
        buffer[3] = (byte) (height);
        buffer[4] = (byte) (weight);
        buffer[5] = (byte) (step);
        buffer[15] = checksum(buffer);


        super.writeTx(buffer);
    }


    public interface GetUserInfoCallback {
        void onGetUserInfo(boolean gender, int age, int height, int weight, int step);
    }

    GetUserInfoCallback userInfoCallback;

    /**
     * Sends only the opcode. The 0x42 reply is decoded into the five user fields.
     */
    public void command_getUserInfo(GetUserInfoCallback callback) {
        userInfoCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x42;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetDetailDataOnDayCallback {
        void onGetDetailData(boolean isValid, int year, int month, int day, int timeSlot, boolean isSport, BaseDataBean dataBean);
    }

    GetDetailDataOnDayCallback detailDataCallback;

    /**
     * The index travels in byte 1. The reply is either a record or the 0xff/0 empty marker handled
     * in the 0x43 branch.
     */
    public void command_getDetailDataOnDay(int index, GetDetailDataOnDayCallback callback) {
        this.detailDataCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x43;
        buffer[1] = (byte) index;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }


    /**
     * Adds every byte except the last into a byte, so the sum wraps modulo 256, and skips the slot
     * where the result is stored. A frame holding only 0x41 gives 0x41. The command_setGoal frame
     * for 10000 (0x0b, 0x00, 0x27, 0x10) gives 11+0+39+16 = 66 = 0x42.
     */
    private byte checksum(byte[] buffer) {
        byte result = 0;
        for (int i = 0; i < buffer.length - 1; i++) {
            result += buffer[i];
        }
        return result;
    }

    public interface GetTotalDataOnDayCallback {
        void onGetDetailData(boolean isValid, int year, int month, int day, int totalSteps, int totalCalories, float totalDistance,
                             int hrValue, int bo2, int respiratoryRate);
    }


    /**
     * Shared between the two frames of a daily total. The first frame writes these fields and the
     * second reads them, so they carry state from one call of Action_RX_data to the next.
     */
    int totalSteps = 0;
    int totalCalories = 0;
    float totalDistance = 0.0f;

    GetTotalDataOnDayCallback totalDataCallback;

    /**
     * The index goes in byte 1. Replies come back as the two-part 0x07 sequence, or as the
     * empty-day marker.
     */
    public void command_getTotalDataOnday(int index, GetTotalDataOnDayCallback callback) {
        totalDataCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x07;
        buffer[1] = (byte) index;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface StartGoDataCallback {
        void onDataCallback(int hrValue, int time, float mile, int recerverData1, int recerverData2);
    }

    /**
     * Unsigned byte value times 256, the high half of a 16-bit value: 0x27 gives 9984.
     */
    public static int getHighValue(byte b) {
        return (b & 0xff) * 256;
    }

    /**
     * Masking makes the byte unsigned, so (byte)0xff gives 255 rather than -1.
     */
    public static int getLowValue(byte b) {
        return (b & 0xff);
    }

    StartGoDataCallback startGoCallback;

    /**
     * Sends only the opcode. Decoded 0x09 replies go to startGoCallback.
     */
    public void command_startGo(StartGoDataCallback callback) {
        startGoCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x09;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback stopGoCallback;

    /**
     * Sends only the opcode. The 0x0a reply is reported as success.
     */
    public void command_stopGo(final ResultNotifyCallback callback) {
        stopGoCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x0a;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback setGoalCallback;

    /**
     * Writes the goal as 24 bits, big-endian, in bytes 1 to 3. Any bits above 0xffffff are
     * dropped. 10000 = 0x002710 is sent as 0x00, 0x27, 0x10.
     */
    public void command_setGoal(int steps, ResultNotifyCallback callback) {
        setGoalCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x0b;
        buffer[1] = (byte) ((steps >> 16) & 0xff);
        buffer[2] = (byte) ((steps >> 8) & 0xff);
        buffer[3] = (byte) (steps & 0xff);
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetGoalCallback {
        void onGetGoal(int goal);
    }

    GetGoalCallback goalCallback;

    /**
     * Sends only the opcode. The 0x4b reply rebuilds the 24-bit goal.
     */
    public void command_getGoal(GetGoalCallback callback) {
        this.goalCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x4b;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    /**
     * Unsigned byte value times 65536, the top byte of a 24-bit value: 0x01 gives 65536.
     */
    public int getValue(byte b) {
        return (b & 0xff) * 256 * 256;
    }

    public interface GetDistanceUnitCallback {
        void onGetDistanceUnit(int unit);
    }

    GetDistanceUnitCallback distanceUnitCallback;

    public void command_getDistanceUnit(GetDistanceUnitCallback callback) {
        this.distanceUnitCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x4f;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback setDistanceUnitCallback;

    /**
     * Any nonzero unit is sent as 1, so only 0 and 1 reach the device. Byte 1 can be set before
     * byte 0 because the checksum is taken after both.
     */
    public void command_setDistanceUnit(int unit, ResultNotifyCallback callback) {
        setDistanceUnitCallback = callback;
        byte[] buffer = new byte[16];
        buffer[1] = (byte) (unit == 0 ? 0 : 1);
        buffer[0] = 0x0f;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public void command_getScreenMode() {

    }

    ResultNotifyCallback command18Callback;

    /**
     * This overload sends opcode 0x12 with no payload. Its reply is routed to command18Callback,
     * not to setDistanceUnitCallback.
     */
    public void command_setDistanceUnit(ResultNotifyCallback callback) {
        command18Callback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x12;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetBatteryLevelCallback {
        void onGetBatteryLevel(int level);
    }

    GetBatteryLevelCallback batteryLevelCallback;

    /**
     * Sends only the opcode. The 0x13 reply delivers the level as an unsigned byte.
     */
    public void command_getBatteryLevel(GetBatteryLevelCallback callback) {
        this.batteryLevelCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x13;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetDeviceMacAddressCallback {
        void onGetDeviceMacAddress(byte m1, byte m2, byte m3, byte m4, byte m5, byte m6);
    }

    GetDeviceMacAddressCallback macAddressCallback;

    /**
     * Sends only the opcode. The 0x22 reply delivers six raw bytes.
     */
    public void command_getMacAddress(GetDeviceMacAddressCallback callback) {
        this.macAddressCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x22;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }


    ResultNotifyCallback setClockCallback;

    /**
     * Layout: index and group size in bytes 1 and 2, time through Util.ConvertDecimal2BCD in bytes
     * 3 and 4, enable in byte 5, then one 0/1 byte per day from Monday in byte 6 to Saturday in
     * byte 11. Index, group size, hour and minute are cast to byte, so larger values keep only
     * their low 8 bits.
     */
    public void command_setClock(int index, int maxNumberInGroup, int hour, int minute, boolean isEnable,
                                 boolean isMondayEnable, boolean isTuesdayEnable,
                                 boolean isWednesdayEnable, boolean isThursdayEnable, boolean isFridayEnable,
                                 boolean isSaturdayEnable, ResultNotifyCallback callback) {
        this.setClockCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x23;
        buffer[1] = (byte) index;
        buffer[2] = (byte) maxNumberInGroup;

        buffer[3] = Util.ConvertDecimal2BCD((byte) hour);
        buffer[4] = Util.ConvertDecimal2BCD((byte) minute);

        buffer[5] = isEnable ? (byte) 1 : (byte) 0;
        buffer[6] = isMondayEnable ? (byte) 1 : (byte) 0;
        buffer[7] = isTuesdayEnable ? (byte) 1 : (byte) 0;
        buffer[8] = isWednesdayEnable ? (byte) 1 : (byte) 0;
        buffer[9] = isThursdayEnable ? (byte) 1 : (byte) 0;
        buffer[10] = isFridayEnable ? (byte) 1 : (byte) 0;
        buffer[11] = isSaturdayEnable ? (byte) 1 : (byte) 0;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);

    }

    public interface GetClockCallback {
        void onGetClock(int index, int maxNumberInGroup, int hour, int minute, boolean isEnable,
                        boolean isMondayEnable, boolean isTuesdayEnable,
                        boolean isWednesdayEnable, boolean isThursdayEnable, boolean isFridayEnable,
                        boolean isSaturdayEnable);
    }


    GetClockCallback clockCallback;

    /**
     * Asks for the clock at the given index, sent in byte 1. The 0x24 reply fills the same fields
     * that command_setClock writes.
     */
    public void command_getClock(int index, GetClockCallback callback) {
        this.clockCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x24;
        buffer[1] = (byte) index;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetActivityAlarmCallback {
        void onGetActivityAlarm(int startHour, int startMinute, int endHour, int endMinute,
                                boolean isSunday, boolean isMonday, boolean isTuesday, boolean isWednesday,
                                boolean isThursday, boolean isFriday, boolean isSaturday, int intervalTime,
                                int stepAlarmValue);
    }

    GetActivityAlarmCallback activityAlarmCallback;

    /**
     * Sends only the opcode. The 0x26 reply is decoded with the day bits and the little-endian
     * step value.
     */
    public void command_getActivityAlarm(GetActivityAlarmCallback callback) {
        this.activityAlarmCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x26;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback setActivityAlarmCallback;

    /**
     * Times go through Util.ConvertDecimal2BCD. Days form a bit mask in byte 5, the interval is
     * one byte, and the step value is split little-endian into bytes 7 and 8: 5000 = 0x1388
     * becomes 0x88 then 0x13. Bits above 16 are dropped.
     */
    public void command_setActivityAlarm(
            int startHour, int startMinute, int endHour, int endMinute,
            boolean isSunday, boolean isMonday, boolean isTuesday, boolean isWednesday,
            boolean isThursday, boolean isFriday, boolean isSaturday, int intervalTime,
            int stepAliamValue, ResultNotifyCallback callback) {
        byte[] buffer = new byte[16];

        buffer[0] = 0x25;
        buffer[1] = Util.ConvertDecimal2BCD((byte) startHour);
        buffer[2] = Util.ConvertDecimal2BCD((byte) startMinute);
        buffer[3] = Util.ConvertDecimal2BCD((byte) endHour);
        buffer[4] = Util.ConvertDecimal2BCD((byte) endMinute);

        // Sunday is bit 0 and Saturday bit 6. Monday to Friday alone give 0x02|0x04|0x08|0x10|0x20
        // = 0x3e.
        byte repeatFlags = 0;
        repeatFlags |= isSunday ? 0x01 : 0;
        repeatFlags |= isMonday ? 0x02 : 0;
        repeatFlags |= isTuesday ? 0x04 : 0;
        repeatFlags |= isWednesday ? 0x08 : 0;
        repeatFlags |= isThursday ? 0x10 : 0;
        repeatFlags |= isFriday ? 0x20 : 0;
        repeatFlags |= isSaturday ? 0x40 : 0;
        buffer[5] = repeatFlags;
        buffer[6] = (byte) intervalTime;

        buffer[7] = (byte) (stepAliamValue & 0xff);
        buffer[8] = (byte) (stepAliamValue >> 8 & 0xff);
        buffer[15] = checksum(buffer);
        // The callback is set after the checksum but before writeTx, so it is in place before the
        // frame goes out.
        setActivityAlarmCallback = callback;

        super.writeTx(buffer);
    }

    public interface GetVersionCallback {
        void onGetVersion(String version);
    }

    /**
     * Filled by the 0x27 branch. The posted runnable reads this field when it runs, not when the
     * frame arrived.
     */
    private String versionString = "";

    GetVersionCallback versionCallback;

    /**
     * Sends only the opcode. The 0x27 reply is turned into hex text in versionString.
     */
    public void command_getVersion(GetVersionCallback callback) {
        this.versionCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x27;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback mcuResetCallback;

    /**
     * Sends only the opcode. The 0x2e reply is reported as success.
     */
    public void command_mcuReset(ResultNotifyCallback callback) {
        this.mcuResetCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x2e;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback setTimeModeUnitCallback;

    /**
     * The unit is cast to byte, so only its low 8 bits are sent.
     */
    public void command_setTimeModeUnit(int unit, ResultNotifyCallback callback) {
        this.setTimeModeUnitCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x37;
        buffer[1] = (byte) unit;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetTimeModeUnitCallback {
        void onGetTimeModeUnit(int unit);
    }

    GetTimeModeUnitCallback timeModeUnitCallback;

    /**
     * Sends only the opcode. The 0x38 reply gives back the raw unit byte.
     */
    public void command_getTimeModeUnit(GetTimeModeUnitCallback callback) {
        this.timeModeUnitCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x38;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetDeviceNameCallback {
        void onGetDeviceName(String name);
    }

    GetDeviceNameCallback deviceNameCallback;

    /**
     * Sends only the opcode. The 0x3e reply is decoded as 13 ASCII bytes.
     */
    public void command_getDeviceName(GetDeviceNameCallback callback) {
        this.deviceNameCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x3e;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetCurrentSportDataCallback {
        void GetCurrentSportData(int step, int calories, float length, float kilometers, int requireTime);
    }

    GetCurrentSportDataCallback currentSportDataCallback;

    /**
     * Sends only the opcode. The 0x48 reply carries step, calorie, two scaled values and a reserve
     * field.
     */
    public void command_getCurrentSportData(GetCurrentSportDataCallback callback) {
        this.currentSportDataCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x48;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback setScreenModeCallback;

    /**
     * The value is cast to byte and sent in byte 1. The reply uses opcode 0x91, which needs a
     * (byte) cast in the comparison because it is above 0x7f.
     */
    public void command_setScreenMode(int onoff, ResultNotifyCallback callback) {
        this.setScreenModeCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = (byte) 0x91;
        buffer[1] = (byte) onoff;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetScreenModeCallback {
        void onGetScreenMode(int onoff);
    }

    GetScreenModeCallback screenModeCallback;

    /**
     * Takes a callback, unlike the parameterless overload above. The 0x92 reply delivers the raw
     * mode byte.
     */
    public void command_getScreenMode(GetScreenModeCallback callback) {
        this.screenModeCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = (byte) 0x92;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback setAutoHeartZoneCallback;

    /**
     * Same frame layout the 0x2b branch decodes: enable byte, four time bytes through
     * Util.ConvertDecimal2BCD, and the day bit mask with Sunday as bit 0 in byte 6.
     */
    public void command_setAutoHeartZone(boolean isEnable, int startHour, int startMinute, int endHour, int endMinute,
                                         boolean isSundayEnable, boolean isMondayEnable, boolean isTuesdayEnable, boolean isWednesdayEnable,
                                         boolean isThursdayEnable, boolean isFridayEnable, boolean isSaturdayEnable, ResultNotifyCallback callback) {
        this.setAutoHeartZoneCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x2a;
        buffer[1] = isEnable ? (byte) 1 : (byte) 0;
        buffer[2] = Util.ConvertDecimal2BCD((byte) startHour);
        buffer[3] = Util.ConvertDecimal2BCD((byte) startMinute);
        buffer[4] = Util.ConvertDecimal2BCD((byte) endHour);
        buffer[5] = Util.ConvertDecimal2BCD((byte) endMinute);
        byte repeat = 0;
        repeat |= isSundayEnable ? 0x01 : 0;
        repeat |= isMondayEnable ? 0x02 : 0;
        repeat |= isTuesdayEnable ? 0x04 : 0;
        repeat |= isWednesdayEnable ? 0x08 : 0;
        repeat |= isThursdayEnable ? 0x10 : 0;
        repeat |= isFridayEnable ? 0x20 : 0;
        repeat |= isSaturdayEnable ? 0x40 : 0;
        buffer[6] = repeat;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }


    public interface GetAutoHeartZoneCallback {
        void onGetAutoHeartZone(boolean isEnable, int startHour, int startMinute, int endHour,
                                int endMinute, boolean isSundayEnable, boolean isMondayEnable, boolean isTuesdayEnable,
                                boolean isWedesdayEnable, boolean isThursdayEnable, boolean isFridayEnable, boolean isSaturdayEnable);
    }

    GetAutoHeartZoneCallback autoHeartZoneCallback;

    /**
     * Sends only the opcode. The 0x2b reply fills every parameter of onGetAutoHeartZone.
     */
    public void command_getAutoHeartZone(GetAutoHeartZoneCallback callback) {
        this.autoHeartZoneCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x2b;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface RealTimeHRAndBpCallback {
        void oncallback(int ssBp, int ddBp, int hrValue);
    }

    /**
     * Both fields are fed by 0x2c frames. An all-zero frame goes to the first, and any other frame
     * to the second.
     */
    ResultNotifyCallback setHeartRateModeCallback;
    RealTimeHRAndBpCallback realTimeHRAndBpCallback;

    /**
     * Stores both callbacks, then writes a 0x19 frame with the mode in byte 1. Later replies are
     * split between the two callbacks by the 0x2c branch.
     */
    public void command_setHeartRateMode(int mode, ResultNotifyCallback notifyCallback,
                                         RealTimeHRAndBpCallback realTimeHRAndBpCallback) {
        this.setHeartRateModeCallback = notifyCallback;
        this.realTimeHRAndBpCallback = realTimeHRAndBpCallback;
        byte[] buffer = new byte[16];
        byte[] buffer2 = new byte[16];
        buffer[0] = 0x19;
        buffer[1] = (byte) mode;
        buffer[15] = checksum(buffer);
        buffer2[0] = 0x2c;
        buffer2[1] = (byte) (mode);
        buffer2[15] = checksum(buffer2);
        super.writeTx(buffer);
    }

    public interface GetHeartRateModeCallback {
        void onCallback(int mode);
    }

    GetHeartRateModeCallback heartRateModeCallback;

    /**
     * Sends only the opcode. The 0x2d reply delivers the mode byte.
     */
    public void command_getHeartRateMode(GetHeartRateModeCallback callback) {
        this.heartRateModeCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x2d;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface ReadHeartRateHistoryCallback {
        void onCallback(int count, Calendar calendar, int rateValue[]);
    }

    ReadHeartRateHistoryCallback heartRateHistoryCallback;

    /**
     * The record number goes in byte 1 as a single byte. The 0x2f reply carries a timestamp and 12
     * samples.
     */
    public void command_readHistoryHeartRateWithNumber(int number, ReadHeartRateHistoryCallback callback) {
        this.heartRateHistoryCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x2f;
        buffer[1] = (byte) number;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetHeartRateBaseValueCallback {
        void onCallback(int baseValue);
    }

    GetHeartRateBaseValueCallback baseHeartRateCallback;

    /**
     * Sends only the opcode. The 0x6d reply delivers one unsigned byte.
     */
    public void command_getBaseHeartRate(GetHeartRateBaseValueCallback callback) {
        this.baseHeartRateCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x6d;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback setBaseHeartRateCallback;

    /**
     * The base value is cast to byte, so only 0 to 255 can be sent as given.
     */
    public void command_setBaseHeartRate(int baseValue, ResultNotifyCallback callback) {
        setBaseHeartRateCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x6c;
        buffer[1] = (byte) baseValue;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface PPGWaveCallback {
        void onCallback(int value[]);
    }

    ResultNotifyCallback setPPGWaveCallback;
    PPGWaveCallback ppgWaveDataCallback;

    /**
     * Stores the acknowledgement and data callbacks together. The 0x33 branch picks one by frame
     * length and by whether the samples are all zero.
     */
    public void command_setPPGWave(boolean isSwitchOn, ResultNotifyCallback notifyCallback, PPGWaveCallback ppgWaveCallback) {
        this.setPPGWaveCallback = notifyCallback;
        this.ppgWaveDataCallback = ppgWaveCallback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x33;
        buffer[1] = isSwitchOn ? (byte) 1 : (byte) 0;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }


    public interface GetPPGWaveCallback {
        void onCallback(int value);
    }

    GetPPGWaveCallback ppgWaveCallback;

    public void command_getPPGWave(GetPPGWaveCallback callback) {
        this.ppgWaveCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x34;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    /**
     * Sends a message of up to 24 UTF-8 bytes as two frames. The first is written at once and the
     * second follows 500 ms later with the next 12 bytes. The message must not be null, since
     * getBytes is called on it.
     */
    public void command_notifyMessage(int actionId, String message) {
        final byte[] sendPacket = new byte[16];
        sendPacket[0] = 0x4d;
        sendPacket[1] = (byte) actionId;
        sendPacket[2] = 0x18;

        // Fixed at 24 bytes. Shorter messages are padded with zeros, and longer ones are cut at
        // byte 24 whatever the character boundaries.
        final byte[] text = new byte[24];

        try {
            byte[] msgBytes = message.getBytes("utf-8");
            if (msgBytes.length > 24) {
                System.arraycopy(msgBytes, 0, text, 0, 24);
            } else {
                System.arraycopy(msgBytes, 0, text, 0, msgBytes.length);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The first frame carries text bytes 0 to 11 in frame bytes 3 to 14.
        System.arraycopy(text, 0, sendPacket, 3, 12);
        sendPacket[15] = checksum(sendPacket);

        super.writeTx(sendPacket);

        // Reuses sendPacket, copies text bytes 12 to 23 into the same positions, and adds 0x10 to
        // byte 1 to mark the second half. An actionId of 1 sends 0x01 and then 0x11. The checksum
        // is recomputed because bytes 1 and 3 to 14 changed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.arraycopy(text, 12, sendPacket, 3, 12);
                sendPacket[1] += 0x10;

                sendPacket[15] = checksum(sendPacket);
                writeTx(sendPacket);
            }
        }, 500);
    }

    ResultNotifyCallback setNotificationSwitchCallback;


    /**
     * Each flag becomes a 0/1 byte in bytes 1 to 7, in the order of the assignments below. The
     * 0x11 reply is read with the day-style test of a byte equal to 1.
     */
    public void command_setNotificationSwitch(boolean isSmsEnable, boolean isOtherPhoneEnable,
                                              boolean isWexinEnable, boolean isQQEnable, boolean isLinkedEnable,
                                              boolean isFacebookEnable, boolean isTwitterEnable, ResultNotifyCallback callback) {
        setNotificationSwitchCallback = callback;
        byte[] buffer = new byte[16];

        buffer[0] = 0x10;
        buffer[1] = isSmsEnable ? (byte) 1 : (byte) 0;
        buffer[2] = isOtherPhoneEnable ? (byte) 1 : (byte) 0;
        buffer[3] = isWexinEnable ? (byte) 1 : (byte) 0;
        buffer[4] = isLinkedEnable ? (byte) 1 : (byte) 0;
        buffer[5] = isSmsEnable ? (byte) 1 : (byte) 0;
        buffer[6] = isFacebookEnable ? (byte) 1 : (byte) 0;
        buffer[7] = isTwitterEnable ? (byte) 1 : (byte) 0;


        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }


    public interface GetNotificationSwitchCallback {
        void onCallback(boolean isSmsEnable, boolean isVibEnable,
                        boolean isWexinEnable, boolean isQQEnable,
                        boolean isFacebookEnable, boolean isTwitterEnable, boolean isSkypeEnable);
    }

    GetNotificationSwitchCallback notificationSwitchCallback;

    /**
     * Sends only the opcode. The 0x11 reply fills the seven flags of onCallback.
     */
    public void command_getNotificationSwitch(GetNotificationSwitchCallback callback) {
        this.notificationSwitchCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x11;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    ResultNotifyCallback setWearHandCallback;

    /**
     * The direction is cast to byte, so only its low 8 bits are sent. The 0x3b reply reads it back
     * as unsigned.
     */
    public void command_setWearHand(int direction, ResultNotifyCallback callback) {
        setWearHandCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x3a;
        buffer[1] = (byte) direction;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetWearHandlCallback {
        void onCallback(int direction);
    }

    GetWearHandlCallback wearHandCallback;

    /**
     * Sends only the opcode. The 0x3b reply delivers the stored direction.
     */
    public void command_getWearHand(GetWearHandlCallback callback) {
        wearHandCallback = callback;
        byte[] buffer = new byte[16];
        buffer[0] = 0x3b;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface HRVTestCallback {
        void onCallback(int state, int results, int hrv, int jindu);
    }

    ResultNotifyCallback hrvTestCallback;
    HRVTestCallback hrvTestDataCallback;

    /**
     * Byte 1 is 1 to start and 0 otherwise. The first callback receives the all-zero
     * acknowledgement and the second receives status and result frames, both from the 0x52 branch.
     */
    public void command_HRVTest(boolean state, ResultNotifyCallback runnable1, HRVTestCallback runnable2) {
        this.hrvTestCallback = runnable1;
        this.hrvTestDataCallback = runnable2;
        byte[] buffer = new byte[16];

        buffer[0] = 0x52;
        buffer[1] = (state ? (byte) 1 : (byte) 0);
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface VATestCallback {
        void onCallback(int state, int result);
    }

    ResultNotifyCallback vaTestCallback;
    VATestCallback vaTestDataCallback;

    /**
     * Same start/stop frame as command_HRVTest. Its replies arrive as 0x53 and are split in the
     * same way between the two callbacks.
     */
    public void command_VATest(boolean state, ResultNotifyCallback runnable1, VATestCallback runnable2) {
        this.vaTestCallback = runnable1;
        this.vaTestDataCallback = runnable2;
        byte[] buffer = new byte[16];
        buffer[0] = 0x53;
        buffer[1] = (state ? (byte) 1 : (byte) 0);
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);

    }

    public interface GetHrAndBpCallback {
        void onCallback(Calendar calendar, int lowValue, int hightValue, int hrValue);
    }

    GetHrAndBpCallback hrAndBpHistoryCallback;

    /**
     * Sends only the opcode. Each 0x76 reply gives a timestamp down to the minute and three
     * unsigned values.
     */
    public void command_getHrAndBpHistory(GetHrAndBpCallback runnable) {
        this.hrAndBpHistoryCallback = runnable;
        byte[] buffer = new byte[16];

        buffer[0] = 0x76;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetHrvVaHistoryCallback {
        void onCallback(Calendar calendar, int hrv, int lowValue, int hightValue, int hrValue);
    }

    GetHrvVaHistoryCallback hrvHistoryCallback;

    /**
     * Sends only the opcode. Each 0x77 reply gives a timestamp and four unsigned values.
     */
    public void command_getHrvHistory(GetHrvVaHistoryCallback runnable) {

        this.hrvHistoryCallback = runnable;
        byte[] buffer = new byte[16];

        buffer[0] = 0x77;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    public interface GetVaHistoryCallback {
        void onCallback(Calendar calendar, int value);
    }

    GetVaHistoryCallback vaHistoryCallback;

    public void command_getVaHistory(GetVaHistoryCallback runnable) {
        this.vaHistoryCallback = runnable;
        byte[] buffer = new byte[16];
        buffer[0] = 0x78;
        buffer[15] = checksum(buffer);
        super.writeTx(buffer);
    }

    /**
     * The frame comes from enableAncsState, not from a local buffer. The 0x58 reply is reported to
     * ancsCallback as success.
     */
    public void setAncs(boolean mode, ResultNotifyCallback callback) {
        ancsCallback = callback;
        byte[] buffer = enableAncsState(mode);
        writeTx(buffer);
    }

    ResultNotifyCallback ancsCallback;


}
