/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

/** A bar, plain or stacked from several values; a stacked bar's y is their sum. */
public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        yVals = vals;
    }

    private static float sum(float[] vals) {
        float total = 0;
        for (float v : vals) {
            total += v;
        }
        return total;
    }

    public float[] getYVals() {
        return yVals;
    }
}
