/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** A y axis, left or right. */
public class YAxis extends AxisBase {
}
