/*
 * View callbacks for the fitness dashboard: one day's walk data, hourly bar-chart entries with
 * their labels, and five date strings.
 */
package com.renvaria.android.fhscore.fitness;

import com.renvaria.covedb.walk.DailyWalkData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

public interface ContractFitnessDashBoard {
    public void updateDailyLevelData(DailyWalkData liveData);
    public void updateHourlyLevelData(ArrayList<BarEntry> chartEntries, ArrayList<String> chartLabels) ;
    public void setFiveDatesInView(String[] fiveDates );
}
