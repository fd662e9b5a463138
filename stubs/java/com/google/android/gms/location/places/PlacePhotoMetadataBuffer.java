// Stand-in for the deprecated Places SDK of play-services-places (not served by any registry).
// The photos of a place.
package com.google.android.gms.location.places;

import java.util.List;

public class PlacePhotoMetadataBuffer {
    private final List<PlacePhotoMetadata> photos;

    PlacePhotoMetadataBuffer(List<PlacePhotoMetadata> photos) {
        this.photos = photos;
    }

    public int getCount() {
        return photos.size();
    }

    public PlacePhotoMetadata get(int i) {
        return photos.get(i);
    }

    /** The photos are plain objects, so there is nothing to free. */
    public void release() {
    }
}
