/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Bars, stacked where an entry holds several values, each part in its data set's colour. */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitBars(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] r = xRange();
        float half = mData.getBarWidth() / 2 / (r[1] - r[0]) * getWidth();
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntries().get(i);
                float x = xToPixel(e.getX());
                float[] parts = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float base = 0;
                for (int p = 0; p < parts.length; p++) {
                    paint.setColor(set.getColor(e.getYVals() != null ? p : i));
                    canvas.drawRect(x - half, yToPixel(base + parts[p]), x + half, yToPixel(base), paint);
                    base += parts[p];
                }
            }
        }
    }
}
