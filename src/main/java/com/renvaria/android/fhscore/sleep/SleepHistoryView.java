/*
 * Receives five day-of-month labels, hourly stacked bars with their labels, and one day's summary;
 * null arguments mean no data.
 */
package com.renvaria.android.fhscore.sleep;

import com.renvaria.covedb.sleep.DailySleepDataAlias;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

interface SleepHistoryView {

    void setFiveDatesInView(String[] dates);

    void updateHourlyLevelData(ArrayList<BarEntry> sleepDataList, ArrayList<String> timeLabelList);

    void updateDailyLevelData(DailySleepDataAlias sleepData);
}
