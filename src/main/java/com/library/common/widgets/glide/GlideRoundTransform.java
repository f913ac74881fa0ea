/*
 * A Glide transformation that repaints a bitmap into a same-sized ARGB_8888 bitmap through a
 * shader, clipped to a rounded rectangle. The corner radius is given in dp and turned into pixels
 * once, at construction.
 */
package com.library.common.widgets.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角变换：把图片画成圆角矩形，圆角半径以 dp 给出。
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // outWidth and outHeight are ignored, so the result keeps the source size.
        int width = toTransform.getWidth(), height = toTransform.getHeight();
        // A pooled bitmap is reused when one fits; otherwise a new one is created.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // Clears any pooled pixels, so the corners outside the rounded rect stay transparent.
        result.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The rounded pixel radius goes into the cache id, so different radii are cached apart:
        // 4dp at density 2.5 gives 10.
        return getClass().getName() + Math.round(radius);
    }
}
