/*
 * Receives the outcome of a two-location distance check along with both points, the measured
 * distance and the addresses.
 */
package com.renvaria.fastlane.placeselection;

import com.google.android.gms.maps.model.LatLng;

public interface CheckDistanceListner {
    void onCheckDistanceBetweenLocationResult(LatLng originLatLng, LatLng destinationLatLng, boolean isWithinDistance, double distance, String origAddress, String destAddress, String destQuery);
}
