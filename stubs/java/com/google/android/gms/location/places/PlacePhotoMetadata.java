// Stand-in for the deprecated Places SDK of play-services-places (not served by any registry).
// One photo of a place.
package com.google.android.gms.location.places;

import android.graphics.Bitmap;

public class PlacePhotoMetadata {
    final Bitmap bitmap;

    PlacePhotoMetadata(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The metadata holds no buffer, so it is its own lasting copy. */
    public PlacePhotoMetadata freeze() {
        return this;
    }

    public CharSequence getAttributions() {
        return "";
    }
}
