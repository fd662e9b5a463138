/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** Charts with x and y axes. */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders;
    private boolean scaleEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * Pinch zoom, the grid background and its colour, auto min/max scaling and the visible value
     * count are ignored here, unlike MPAndroidChart, which applies each one to touch handling or
     * drawing.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    /** The y range drawn: the left axis's fixed bounds where set, else zero to the data's top. */
    protected float[] yRange() {
        // The bottom defaults to zero here, unlike MPAndroidChart, which derives it from the
        // data's minimum plus axis spacing.
        float max = mData == null ? 1 : Math.max(1, mData.getYMax());
        float min = axisLeft.hasMinimum() ? axisLeft.getAxisMinimum() : 0;
        if (axisLeft.hasMaximum()) {
            max = axisLeft.getAxisMaximum();
        }
        return new float[]{min, max};
    }

    protected float yToPixel(float y) {
        float[] r = yRange();
        float fromBottom = (y - r[0]) / (r[1] - r[0]) * getHeight();
        return axisLeft.isInverted() ? fromBottom : getHeight() - fromBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawBorders) {
            canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, paint);
        }
        XAxis x = getXAxis();
        if (x.isEnabled() && x.getValueFormatter() != null && mData != null && mData.getDataSetCount() > 0) {
            paint.setColor(x.getTextColor());
            for (Entry e : mData.getDataSetByIndex(0).getEntries()) {
                canvas.drawText(x.getValueFormatter().getFormattedValue(e.getX(), x), xToPixel(e.getX()), getHeight() - 2, paint);
            }
        }
    }
}
