package com.renvaria.utils.utility;

/**
 * Told when GlideUtils has put an image into its view.
 */
public interface ImageLodeListener {
    void onImageLoaded();
}
