// Stand-in for com.google.android.gms.maps.model.LatLng of play-services-maps (served only from 17.0.0,
// which is AndroidX): a point in degrees, as android-maps-utils' SphericalUtil and the timeline use it.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.longitude = (longitude >= -180 && longitude < 180) ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
        this.latitude = Math.max(-90, Math.min(90, latitude));
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
