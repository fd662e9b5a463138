// Stand-in for the deprecated Places SDK of play-services-places (not served by any registry).
// Autocomplete matches the typed text within the registered places' names and addresses, those inside
// the bounds first; photos are the ones registered with the place.
package com.google.android.gms.location.places;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoDataClient {

    /**
     * The filter argument is ignored in this stub, unlike the Places SDK, which uses it to
     * restrict the kinds of place returned; the task here is already complete, where the SDK's
     * waits on Google's servers.
     */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> inside = new ArrayList<>();
        List<AutocompletePrediction> outside = new ArrayList<>();
        synchronized (Places.PLACES) {
            for (Object[] place : Places.PLACES) {
                String name = (String) place[1];
                String address = (String) place[2];
                if (!(name + " " + address).toLowerCase(Locale.ROOT).contains(q)) continue;
                AutocompletePrediction prediction = new AutocompletePrediction((String) place[0], name, name + ", " + address);
                if (bounds != null && bounds.contains((LatLng) place[3])) inside.add(prediction); else outside.add(prediction);
            }
        }
        inside.addAll(outside);
        return Tasks.forResult(new AutocompletePredictionBufferResponse(inside));
    }

    public Task<PlacePhotoMetadataResponse> getPlacePhotos(String placeId) {
        List<PlacePhotoMetadata> photos = new ArrayList<>();
        synchronized (Places.PLACES) {
            for (Object[] place : Places.PLACES) {
                if (place[0].equals(placeId) && place[4] != null) photos.add(new PlacePhotoMetadata((Bitmap) place[4]));
            }
        }
        return Tasks.forResult(new PlacePhotoMetadataResponse(new PlacePhotoMetadataBuffer(photos)));
    }

    public Task<PlacePhotoResponse> getPhoto(PlacePhotoMetadata photoMetadata) {
        return Tasks.forResult(new PlacePhotoResponse(photoMetadata.bitmap));
    }
}
