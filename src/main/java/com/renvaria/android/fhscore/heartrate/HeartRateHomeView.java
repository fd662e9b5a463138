/*
 * Callbacks that FragmentHeartRateHome implements so its presenter can deliver day summaries, the
 * five chip labels and the chart data.
 */
package com.renvaria.android.fhscore.heartrate;

import com.github.mikephil.charting.data.CandleEntry;

import java.util.ArrayList;
import java.util.List;

interface HeartRateHomeView {
    void onDailyDataRecieved(int max, int min, float avg, String date);

    void setFiveDatesInView(String[] formattedDates);

    void onCandleChartDataLoaded(List<CandleEntry> entries, ArrayList<String> labels);
}
