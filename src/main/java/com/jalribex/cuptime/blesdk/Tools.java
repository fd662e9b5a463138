package com.jalribex.cuptime.blesdk;

import java.util.Locale;

/**
 * Helpers for the band's day of 96 detail slots of 15 minutes each.
 */
public class Tools {

    /** The slot's span as "HH:mm-HH:mm": slot 0 is "00:00-00:15", slot 95 "23:45-00:00". */
    public static String timeBucket(int slot) {
        int start = slot * 15;
        int end = start + 15;
        return String.format(Locale.US, "%02d:%02d-%02d:%02d", start / 60 % 24, start % 60, end / 60 % 24, end % 60);
    }
}
