/*
 * History view callbacks: bar entries with their display strings once loaded, and the selected
 * date-range text.
 */
package com.renvaria.android.fhscore.fitness;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

public interface ContractFragmentFitnessHistory {
    public void onDataLoaded(ArrayList<BarEntry> displayEntries, ArrayList<String> displayValues);
    public void displaySelectedDateRange(String dateRange);
}
