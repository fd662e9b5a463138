/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

/** Candles and how they are painted. */
public class CandleDataSet extends DataSet<CandleEntry> {
    private float barSpace = 0.1f;
    private float shadowWidth = 3f;
    private int shadowColor;
    private int increasingColor;
    private int neutralColor;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private float highlightLineWidth = 0.5f;

    public CandleDataSet(List<CandleEntry> entries, String label) {
        super(entries, label);
    }

    public void setBarSpace(float space) {
        barSpace = Math.max(0f, Math.min(0.45f, space));
    }

    public float getBarSpace() {
        return barSpace;
    }

    public void setShadowWidth(float width) {
        // Kept as given, while MPAndroidChart converts this width from dp to pixels.
        shadowWidth = width;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setIncreasingColor(int color) {
        increasingColor = color;
    }

    public void setNeutralColor(int color) {
        neutralColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        increasingPaintStyle = style;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }
}
