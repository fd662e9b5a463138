/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

/** Candles: a body from open to close and a shadow line from low to high. */
public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] r = xRange();
        for (CandleDataSet set : mData.getDataSets()) {
            float half = (1 - set.getBarSpace() * 2) / 2 / (r[1] - r[0]) * getWidth();
            for (CandleEntry e : set.getEntries()) {
                float x = xToPixel(e.getX());
                paint.setColor(set.getColor(0));
                canvas.drawLine(x, yToPixel(e.getHigh()), x, yToPixel(e.getLow()), paint);
                canvas.drawRect(x - half, yToPixel(Math.max(e.getOpen(), e.getClose())), x + half,
                        yToPixel(Math.min(e.getOpen(), e.getClose())), paint);
            }
        }
    }
}
