/*
 * Receives a date-range caption, plus bar entries and their x-axis labels, from a chart presenter.
 */
package com.renvaria.android.fhscore.sleep;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

interface SleepChartListener {

    void displaySelectedDateRange(String dateRange);

    void onDataLoaded(ArrayList<BarEntry> barEntries, ArrayList<String> labels);
}
