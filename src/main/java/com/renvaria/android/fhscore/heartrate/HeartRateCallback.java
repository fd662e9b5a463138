/*
 * Marker type with no methods; HeartRateHistoryReader only stores it.
 */
package com.renvaria.android.fhscore.heartrate;

interface HeartRateCallback {
}
