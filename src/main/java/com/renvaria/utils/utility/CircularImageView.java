package com.renvaria.utils.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Profile picture helpers: cut a bitmap to a circle, and store a bitmap as a file.
 */
public class CircularImageView {

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * Writes the (circular) profile picture as PNG into the app's files and returns its path, or
     * null when it could not be written.
     */
    public static String saveImage(Bitmap bitmap, Context context) {
        return write(bitmap, new File(context.getFilesDir(), "profile_picture.png"), Bitmap.CompressFormat.PNG);
    }

    /**
     * Writes the bitmap as JPEG into the app's cache and returns its file Uri, for the cropper.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        String path = write(bitmap, new File(context.getCacheDir(), "camera_picture.jpg"), Bitmap.CompressFormat.JPEG);
        return path == null ? null : Uri.fromFile(new File(path));
    }

    private static String write(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
