package com.evvanor.game.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Drawables from pictures in the assets (path inside assets), decoded once and kept in
 * {@link MemoryCache}.
 */
public class BitmapCache {

    public static Drawable getDrawable(Context context, String path) {
        return getDrawable(context, getBitmap(context, path));
    }

    public static Drawable getDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** A nine-patch when the picture carries its chunk, else a plain picture. */
    public static Drawable getNinePatchDrawable(Context context, String path) {
        Bitmap bitmap = getBitmap(context, path);
        // A missing asset leaves bitmap null, and that falls through to a plain drawable with no
        // picture.
        byte[] chunk = bitmap == null ? null : bitmap.getNinePatchChunk();
        // A chunk is present only when the picture was compiled as a nine-patch. isNinePatchChunk
        // also rejects a malformed one, which is then drawn as a plain picture.
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            // The empty Rect means no padding.
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), path);
        }
        return getDrawable(context, bitmap);
    }

    private static Bitmap getBitmap(Context context, String path) {
        MemoryCache cache = MemoryCache.getInstance(context);
        // The asset path is the cache key, so each path is decoded once per cache.
        Bitmap bitmap = cache.getBitmapFromCache(path);
        if (bitmap == null) {
            try {
                InputStream in = context.getAssets().open(path);
                // decodeStream returns null for data it can't decode, and that null is still
                // handed to the cache.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                // No asset at the path is not an error here: it is logged and the caller gets
                // null.
                Logger.d("no picture " + path);
                return null;
            }
            cache.addBitmaoToCache(path, bitmap);
        }
        return bitmap;
    }

    /**
     * Shapes drawn in code: type is the corner radius in pixels, stroke a border width in the
     * same colour (0 for none).
     */
    public static class SampleViewUtil {

        public static GradientDrawable getCorner(int color, int type, int stroke) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            // The radius is in pixels; type 10 rounds every corner by 10 px.
            drawable.setCornerRadius(type);
            // The border has the fill colour, so it only enlarges the shape; stroke 0 draws no
            // border.
            drawable.setStroke(stroke, color);
            return drawable;
        }

        /** A top-to-bottom gradient with rounded corners. */
        public static Drawable getGradientCorner(int topColor, int bottomColor, int type, int stroke) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{topColor, bottomColor});
            drawable.setCornerRadius(type);
            // The border takes the top colour of the gradient.
            drawable.setStroke(stroke, topColor);
            return drawable;
        }
    }
}
