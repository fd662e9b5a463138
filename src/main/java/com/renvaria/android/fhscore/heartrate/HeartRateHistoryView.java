/*
 * Callbacks for a history screen: chart entries with their x-axis labels, and a text for the
 * chosen date range.
 */
package com.renvaria.android.fhscore.heartrate;

import com.github.mikephil.charting.data.CandleEntry;

import java.util.ArrayList;
import java.util.List;

interface HeartRateHistoryView {
    void onCandleChartDataLoaded(List<CandleEntry> entries, ArrayList<String> labels);

    void displaySelectedDateRange(String s);
}
