/*
 * Fills a rounded rectangle with one paint whose shadow layer comes from a ShadowProperty. The
 * paint is set up once at construction, the inner rectangle is recomputed on every bounds change,
 * and draw only paints that rectangle.
 */
package com.library.common.widgets.shadowviewhelper;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 带阴影的圆角矩形背景：矩形比边界四周各缩进阴影半径，阴影用 Paint.setShadowLayer 画
 * （所在 View 需要软件图层）。
 */
public class ShadowViewDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ShadowProperty shadowProperty;
    private final int rx, ry;

    public ShadowViewDrawable(ShadowProperty shadowProperty, int color, int rx, int ry) {
        this.shadowProperty = shadowProperty;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(color);
        // The shadow colour and radius are copied into the paint here, so changing the
        // ShadowProperty later alters the inset on the next bounds change but not the drawn
        // shadow.
        paint.setShadowLayer(shadowProperty.shadowRadius, 0, 0, shadowProperty.shadowColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int inset = shadowProperty.shadowRadius;
        // Leaves room for the blur on each side; bounds 0,0,200,100 with radius 10 give the
        // rectangle 10,10,190,90.
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The corners and the inset band hold only shadow or nothing, so the result is never fully
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
