/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** One legend line: a label and its colour. */
public class LegendEntry {
    public String label;
    public int formColor;
}
