/*
 * Stand-in for CropImage of the Android-Image-Cropper library (com.theartofdev.edmodo:android-image-cropper),
 * which no registry serves. Only the members the app calls: a builder for the crop screen's intent
 * with the result size limits, the request and error codes, and reading the result back.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_MIN_SIZE = "crop_min_size";
    static final String EXTRA_MAX_SIZE = "crop_max_size";
    static final String EXTRA_RESULT = "crop_result";
    static final String EXTRA_ERROR = "crop_error";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The outcome that CropImageActivity returned in data, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int[] minSize = {40, 40};
        private int[] maxSize = {99999, 99999};

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setMinCropResultSize(int width, int height) {
            minSize = new int[]{width, height};
            return this;
        }

        public ActivityBuilder setMaxCropResultSize(int width, int height) {
            maxSize = new int[]{width, height};
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_MIN_SIZE, minSize)
                    .putExtra(EXTRA_MAX_SIZE, maxSize);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
