/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** The legend; a custom one replaces the entries built from the data sets. */
public class Legend extends ComponentBase {
    private LegendEntry[] custom = new LegendEntry[0];

    public void setCustom(LegendEntry[] entries) {
        custom = entries;
    }
}
