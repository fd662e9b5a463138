/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** A view that keeps the data it is given, draws it plainly and reports the entry under a tap. */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    public static final int PAINT_INFO = 7;

    protected T mData;
    private final Paint infoPaint = new Paint();
    protected final Paint paint = new Paint();
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private OnChartValueSelectedListener listener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Paint getPaint(int which) {
        // Only PAINT_INFO gives a paint in this stub and every other id gives null, while
        // MPAndroidChart also returns its description paint for PAINT_DESCRIPTION.
        return which == PAINT_INFO ? infoPaint : null;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    /** No animation: the data shows at once. */
    public void animateY(int durationMillis) {
        // The duration is ignored and the chart is only redrawn, while MPAndroidChart animates the
        // y values in over durationMillis.
        invalidate();
    }

    /** The x range the entries span, at least one slot wide. */
    protected float[] xRange() {
        float min = 0, max = 0;
        boolean first = true;
        if (mData != null) {
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    min = first ? e.getX() : Math.min(min, e.getX());
                    max = first ? e.getX() : Math.max(max, e.getX());
                    first = false;
                }
            }
        }
        return new float[]{min - 0.5f, max + 0.5f};
    }

    protected float xToPixel(float x) {
        float[] r = xRange();
        return (x - r[0]) / (r[1] - r[0]) * getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText("No chart data available.", 10, getHeight() / 2f, infoPaint);
            return;
        }
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    /** A tap selects the entry whose x is nearest to the touched spot. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || mData == null || getWidth() == 0) {
            return true;
        }
        float[] r = xRange();
        float x = r[0] + event.getX() / getWidth() * (r[1] - r[0]);
        Entry best = null;
        int bestSet = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.getDataSetByIndex(i).getEntries()) {
                // Only x distance is compared and every tap selects something, while
                // MPAndroidChart picks the nearest value on screen, draws its highlight, and
                // clears the selection when the same value is tapped again.
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (listener != null) {
            if (best == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(best, new Highlight(best.getX(), best.getY(), bestSet));
            }
        }
        invalidate();
        return true;
    }
}
