/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.data;

import java.util.List;

/** Bars; a stacked set names its parts with stack labels. */
public class BarDataSet extends DataSet<BarEntry> {
    private String[] stackLabels = new String[0];
    private int barShadowColor;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }
}
