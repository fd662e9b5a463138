/* Stand-in for MPAndroidChart (not served by any registry): the members this app calls, written from its callers. */
package com.github.mikephil.charting.components;

/** The chart's caption text. */
public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    /** Kotlin's description.text = ... (the run summary) needs the getter beside the setter. */
    public String getText() {
        return text;
    }
}
