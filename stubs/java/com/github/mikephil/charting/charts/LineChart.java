/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Each data set's points joined in order, in the set's colour. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            paint.setColor(set.getColor(0));
            Entry last = null;
            for (Entry e : set.getEntries()) {
                if (last != null) {
                    canvas.drawLine(xToPixel(last.getX()), yToPixel(last.getY()), xToPixel(e.getX()), yToPixel(e.getY()), paint);
                }
                last = e;
            }
        }
    }
}
