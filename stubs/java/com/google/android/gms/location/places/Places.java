// Stand-in for the deprecated Places SDK of play-services-places (not served by any registry).
// Entry point: hands out a GeoDataClient over the places that a run or test registers with addPlace
// (id, name, address, position and an optional photo); nothing is fetched.
package com.google.android.gms.location.places;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Places {

    static final List<Object[]> PLACES = new ArrayList<>();

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient();
    }

    /** Registers a place that autocomplete can find: {id, name, address, LatLng, Bitmap or null}. */
    public static void addPlace(String placeId, String name, String address, LatLng position, Bitmap photo) {
        synchronized (PLACES) {
            PLACES.add(new Object[]{placeId, name, address, position, photo});
        }
    }

    public static void clearPlaces() {
        synchronized (PLACES) {
            PLACES.clear();
        }
    }
}
