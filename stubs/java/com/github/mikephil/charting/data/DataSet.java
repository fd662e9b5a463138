/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** A labelled list of entries and the colours they are drawn in. */
public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    protected boolean drawValues = true;
    protected int valueTextColor = 0xFF000000;
    protected int highLightColor = 0xFFFFBB73;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<T> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    /** The colour of the index-th value, the list repeating. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setDrawIcons(boolean enabled) {
    }

    /** The highest y among the entries. */
    public float getYMax() {
        float max = 0;
        for (T e : entries) {
            max = Math.max(max, e instanceof CandleEntry ? Math.max(((CandleEntry) e).getHigh(),
                    Math.max(((CandleEntry) e).getOpen(), ((CandleEntry) e).getClose())) : e.getY());
        }
        return max;
    }
}
