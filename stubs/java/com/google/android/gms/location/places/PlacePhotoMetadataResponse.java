// Stand-in for the deprecated Places SDK of play-services-places (not served by any registry).
// The answer to getPlacePhotos.
package com.google.android.gms.location.places;

public class PlacePhotoMetadataResponse {
    private final PlacePhotoMetadataBuffer buffer;

    PlacePhotoMetadataResponse(PlacePhotoMetadataBuffer buffer) {
        this.buffer = buffer;
    }

    public PlacePhotoMetadataBuffer getPhotoMetadata() {
        return buffer;
    }
}
