/*
 * Reads stored heart-rate history from the connected band and saves it as hourly min, max and
 * average rows in HeartRateRepository. readHistory resets the grouping state and sends a read
 * command, and the band then delivers samples through a callback, each with a Calendar time and an
 * int array. The callback gathers values into hourlySum and hourlyValues while the date and hour
 * stay the same, and saves the hour so far after each record, replacing its row as it grows. When
 * either one changes, saveHourlyData writes the finished hour using the current date and hour
 * fields, and only then are those fields moved on. All grouping state lives in fields shared by
 * the callback and saveHourlyData.
 */
package com.renvaria.android.fhscore.heartrate;

import android.content.Context;

import com.renvaria.covedb.heartrate.EntityMinuteHeartRateData;
import com.renvaria.covedb.heartrate.HeartRateRepository;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.SessionManager;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.jalribex.cuptime.blesdk.BraceletBleOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

class HeartRateHistoryReader {

    Context context;
    HeartRateCallback callback;

    /**
     * Counts callbacks that stay within the current date.
     */
    int sampleCount = 0;
    String date = null;
    /**
     * -1 means no hour is known yet; the next callback takes its own hour.
     */
    int hour = -1;
    SessionManager sessionManager;
    /**
     * Sum of every value received for the current hour; zeros add nothing, so it equals the sum of
     * hourlyValues.
     */
    int hourlySum = 0;
    /**
     * Only the non-zero values of the current hour; its size is the divisor for the average.
     */
    ArrayList<Integer> hourlyValues = new ArrayList<>();

    public HeartRateHistoryReader(Context context, HeartRateCallback callback) {
        this.context = context;
        this.callback = callback;
        sessionManager = SessionManager.getInstance(context);
    }

    void readHistory() {

        sampleCount = 0;
        date = null;
        hour = -1;
        hourlyValues.clear();
        hourlySum = 0;



        // Nothing is read and nothing is saved when no band is connected.
        if (BluetoothAPIManager.bleOperation.isConnected()) {
            BluetoothAPIManager.bleOperation.command_readHistoryHeartRateWithNumber(0, new BraceletBleOperation.ReadHeartRateHistoryCallback() {
                @Override
                public void onCallback(int dayIndex, Calendar calendar, final int[] data) {

                    if (date == null) {
                        date = formatDate(calendar);
                    }
                    if (hour == -1) {
                        hour = calendar.get(Calendar.HOUR_OF_DAY);
                    }
                    // The date is compared as a yyyy-MM-dd string, so the time of day within a
                    // date plays no part here.
                    if (date.equalsIgnoreCase(formatDate(calendar))) {
                        if (hour != calendar.get(Calendar.HOUR_OF_DAY)) {
                            // Must run before hour is updated, because saveHourlyData stamps the
                            // row with the hour field.
                            saveHourlyData();

                            hourlyValues.clear();
                            hourlySum = 0;
                            hour = calendar.get(Calendar.HOUR_OF_DAY);
                        }

                        for (int i = 0; i < data.length; i++) {
                            hourlySum += data[i];
                            if (data[i] != 0) {
                                hourlyValues.add(data[i]);
                            }
                        }


                        sampleCount++;
                        // The band sends no end of history, so the hour gathered so far is saved
                        // after every record; a later save of the same hour replaces its row.
                        saveHourlyData();

                    } else {
                        // Saves the last hour of the previous date before date and hour are
                        // replaced.
                        saveHourlyData();

                        date = formatDate(calendar);
                        hourlyValues.clear();
                        hourlySum = 0;
                        // The first record of the new date starts its own hour.
                        hour = calendar.get(Calendar.HOUR_OF_DAY);

                        for (int i = 0; i < data.length; i++) {
                            hourlySum += data[i];
                            if (data[i] != 0) {
                                hourlyValues.add(data[i]);
                            }
                        }
                        saveHourlyData();


                    }

                }
            });
        }


    }

    /**
     * Writes one row for the current date and hour; it does nothing when the hour has no non-zero
     * values, which also avoids dividing by zero.
     */
    private void saveHourlyData() {

        if (AppUtils.isEmpty(hourlyValues)) {
            return;
        }

        // After sorting, the first element is the minimum and the last is the maximum.
        Collections.sort(hourlyValues);

        int min = hourlyValues.get(0);
        int max = hourlyValues.get(hourlyValues.size() - 1);
        // Integer division over non-zero values only, for example data {0, 70, 81} gives sum 151
        // over 2 values, avg 75.
        int avg = hourlySum / hourlyValues.size();

        EntityMinuteHeartRateData entityMinuteHeartRateData = new EntityMinuteHeartRateData();
        entityMinuteHeartRateData.setMac_address(sessionManager.getConnectedDeviceMacAddress());
        entityMinuteHeartRateData.setDate(date);
        entityMinuteHeartRateData.setMin_heart_rate(min);
        entityMinuteHeartRateData.setMax_heart_rate(max);
        entityMinuteHeartRateData.setAvg_heart_rate(avg);
        // The row spans a whole hour: hour 9 gives 09:00:00 to 10:00:00, and hour 23 gives an end
        // time of 24:00:00.
        entityMinuteHeartRateData.setStart_time(String.format("%02d:00:00", hour));
        entityMinuteHeartRateData.setEnd_time(String.format("%02d:00:00", hour + 1));

        HeartRateRepository.getInstance(context).insertHeartRate(entityMinuteHeartRateData);
    }

    private String formatDate(Calendar calendar) {

        // A new formatter on each call keeps SimpleDateFormat instances from being shared between
        // calls.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(calendar.getTime());
        return date;
    }


}
