package com.renvaria.utils.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.renvaria.utils.R;

/**
 * Captures a view as an image and shares it, to one app or through the system chooser. The image
 * goes through the shared picture store (MediaStore), for which callers ask the storage
 * permission first.
 */
public class ShareScreen {

    /**
     * Draws the view, as laid out now, into a new bitmap.
     */
    public static Bitmap saveScreen(View view, Context context) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Shares the image with the app of that package.
     */
    public static void shareScreen(String packageName, Bitmap bitmap, Context context) {
        Intent intent = shareIntent(bitmap, context);
        if (intent != null) {
            intent.setPackage(packageName);
            context.startActivity(intent);
        }
    }

    /**
     * Shares the image with an app the user picks.
     */
    public static void shareScreenCommom(Bitmap bitmap, Context context) {
        Intent intent = shareIntent(bitmap, context);
        if (intent != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.utils_share_via)));
        }
    }

    /**
     * An ACTION_SEND intent with the image, or null when the image could not be stored.
     */
    private static Intent shareIntent(Bitmap bitmap, Context context) {
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), null);
        if (url == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        return intent;
    }
}
