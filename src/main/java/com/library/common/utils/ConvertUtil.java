/*
 * Reads JSON into beans with one shared Gson, and prepares camera photos: readPictureDegree gives
 * the EXIF rotation, loadBitmap decodes the file, rotateBitmap turns it upright by that angle, and
 * saveBitmap writes the result as JPEG.
 */
package com.library.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * JSON to beans, and the photo work of a picture taken by the camera.
 */
public class ConvertUtil {
    private static final Gson GSON = new Gson();

    public static <T> T toObject(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and unknown orientations fall to 0, as does an unreadable file, so callers
            // only ever get 0, 90, 180 or 270.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        // Rotating by 90 or 270 swaps width and height, so a 4000×3000 photo comes back 3000×4000;
        // filtering is on for smoother edges.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
        // An existing file is overwritten at quality 90, and the stream is closed even if compress
        // throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
