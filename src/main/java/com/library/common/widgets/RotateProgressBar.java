/*
 * Draws a full ring and a 90-degree arc on top of it. The arc's start angle follows the uptime
 * clock, making one turn per second. Colours and stroke width come from XML attributes, with
 * library defaults. onDraw requests the next frame only while the view is shown, and
 * onVisibilityChanged restarts that loop when the view becomes visible again.
 */
package com.library.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.library.common.R;

/**
 * 旋转的加载圆环：底环上一段90度的弧，每秒转一圈，只在显示时重绘。
 */
public class RotateProgressBar extends View {
    private static final long TURN_MILLIS = 1000;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public RotateProgressBar(Context context) {
        this(context, null);
    }

    public RotateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateProgressBar);
        float ringWidth = a.getDimension(R.styleable.RotateProgressBar_rpbRingWidth,
                3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(a.getColor(R.styleable.RotateProgressBar_rpbRingColor,
                ContextCompat.getColor(context, R.color.lib_ring_bg)));
        arcPaint.setColor(a.getColor(R.styleable.RotateProgressBar_rpbArcColor,
                ContextCompat.getColor(context, R.color.lib_ring_progress)));
        a.recycle();
        for (Paint p : new Paint[]{ringPaint, arcPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(ringWidth);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect is centered in the largest square that fits and inset by half the stroke, so
        // the stroke stays inside the view.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        arcRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(arcRect, 0, 360, false, ringPaint);
        // The angle comes from the clock rather than a frame counter, so skipped frames don't slow
        // the spin: 250ms into a turn, the arc starts at 90 degrees.
        float angle = 360f * (SystemClock.uptimeMillis() % TURN_MILLIS) / TURN_MILLIS;
        canvas.drawArc(arcRect, angle, 90, false, arcPaint);
        if (isShown()) {
            // Stops requesting frames once the view is hidden, so nothing is drawn off screen.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Restarts the drawing loop that onDraw stopped while the view was hidden.
            invalidate();
        }
    }
}
