/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

/** Line data sets. */
public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
