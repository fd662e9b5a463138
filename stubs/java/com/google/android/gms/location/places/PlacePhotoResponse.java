// Stand-in for the deprecated Places SDK of play-services-places (not served by any registry).
// The answer to getPhoto: the photo's bitmap.
package com.google.android.gms.location.places;

import android.graphics.Bitmap;

public class PlacePhotoResponse {
    private final Bitmap bitmap;

    PlacePhotoResponse(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
