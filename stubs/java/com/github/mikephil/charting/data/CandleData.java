/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

/** Candle data sets. */
public class CandleData extends ChartData<CandleDataSet> {

    public CandleData(CandleDataSet... sets) {
        super(sets);
    }
}
