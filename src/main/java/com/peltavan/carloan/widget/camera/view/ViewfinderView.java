/*
 * Draws a scanning overlay whose geometry comes from initFinder and whose animation is driven from
 * outside. Each refreshFrame call moves the scan line and redraws, and setLineRect switches the
 * colour. getFinder returns the field itself, so callers see later resizes.
 */
package com.peltavan.carloan.widget.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * The finder over the camera preview: a licence-shaped frame in the middle, the area around it
 * dimmed, and a scan line moving down it. The frame turns green while the engine sees text in it
 * (setLineRect 1). initFinder sizes it to the preview and starts the refresh loop (message 100,
 * answered with refreshFrame).
 */
public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect finder = new Rect();
    private int lineY;
    private int lineState;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initFinder(int width, int height, Handler handler) {
        // Example: a 1000 by 600 preview gives w 800 and h min(480, 533) = 480, so the finder is
        // (100, 60, 900, 540); its height never exceeds two thirds of its width.
        int w = width * 4 / 5;
        int h = Math.min(height * 4 / 5, w * 2 / 3);
        finder.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        lineY = finder.top;
        // Only the first message is sent here, so the handler must keep calling refreshFrame for
        // the line to move.
        handler.sendEmptyMessage(100);
    }

    public Rect getFinder() {
        return finder;
    }

    public void refreshFrame() {
        // The line steps 4 px per frame and jumps back to the top once the next step would pass
        // the bottom.
        lineY = lineY + 4 > finder.bottom ? finder.top : lineY + 4;
        invalidate();
    }

    public void setLineRect(int situation) {
        lineState = situation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), finder.top, paint);
        canvas.drawRect(0, finder.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, finder.top, finder.left, finder.bottom, paint);
        canvas.drawRect(finder.right, finder.top, getWidth(), finder.bottom, paint);
        // This colour stays set for the frame stroke below, so the line and the frame change
        // colour together.
        paint.setColor(lineState > 0 ? Color.GREEN : Color.WHITE);
        canvas.drawRect(finder.left, lineY, finder.right, lineY + 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(finder, paint);
    }
}
