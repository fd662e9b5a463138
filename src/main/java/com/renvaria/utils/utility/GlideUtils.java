package com.renvaria.utils.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Image loading through Glide 3.
 */
public class GlideUtils {

    /**
     * Loads the image at url into the view, cut to a circle, then tells the listener.
     */
    public static void loadCircularImage(Context context, String url, final ImageView imageView, final ImageLodeListener listener) {
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                imageView.setImageBitmap(CircularImageView.getCircleBitmap(resource));
                listener.onImageLoaded();
            }
        });
    }

    /**
     * Loads the image at url as a Bitmap into target, bypassing Glide's memory and disk caches.
     */
    @SuppressWarnings("unchecked")
    public static void loadImageNoCache(Context context, String url, SimpleTarget target) {
        Glide.with(context).load(url).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(target);
    }
}
