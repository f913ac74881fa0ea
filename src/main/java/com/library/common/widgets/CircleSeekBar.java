/*
 * Draws a progress ring. The constructor reads ring width, colours and maximum from XML attributes
 * into two stroke paints, setCurProcess stores a clamped value from any thread, and onDraw draws
 * the full background ring and then the progress arc over it.
 */
package com.library.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.library.common.R;

/**
 * 圆环进度：灰色底环上画一段与进度成比例的弧，从12点钟方向顺时针。
 * setCurProcess 可以在子线程调用，重绘用 postInvalidate。
 */
public class CircleSeekBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final int maxProcess;
    /**
     * volatile because a background thread writes it while the UI thread reads it in onDraw.
     */
    private volatile int curProcess;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleSeekBar);
        // The default width is 6 dp in pixels, e.g. 12 px at density 2.
        float ringWidth = a.getDimension(R.styleable.CircleSeekBar_csbRingWidth,
                6 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(a.getColor(R.styleable.CircleSeekBar_csbRingColor,
                ContextCompat.getColor(context, R.color.lib_ring_bg)));
        progressPaint.setColor(a.getColor(R.styleable.CircleSeekBar_csbProgressColor,
                ContextCompat.getColor(context, R.color.lib_ring_progress)));
        // At least 1, so the sweep calculation in onDraw never divides by zero.
        maxProcess = Math.max(1, a.getInt(R.styleable.CircleSeekBar_csbMaxProcess, 100));
        a.recycle();
        for (Paint p : new Paint[]{ringPaint, progressPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(ringWidth);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    /** Sets the progress (0..max, clamped) and redraws; safe to call from any thread. */
    public void setCurProcess(int process) {
        // Example: with maximum 100, 150 becomes 100 and −5 becomes 0.
        curProcess = Math.max(0, Math.min(process, maxProcess));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        // The ring fits a square as large as the smaller padded side, centred along the other
        // side.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Inset by half the stroke so the thick line stays inside the square: a 200×120 view with
        // no padding and stroke 12 gives left 40 and the rect (46, 6, 154, 114).
        arcRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(arcRect, 0, 360, false, ringPaint);
        // Starts at −90, the top, and sweeps clockwise; 25 of 100 gives 90 degrees, ending at
        // three o'clock.
        canvas.drawArc(arcRect, -90, 360f * curProcess / maxProcess, false, progressPaint);
    }
}
