/*
 * Custom view that draws a rounded bar: a full-width background, a fill whose width is the
 * progress percentage of the measured width, and the "NN%" label centred on top. Colours and the
 * starting progress come from XML attributes. animateProgress stores the value and the label size,
 * then either sets the fill rectangle directly or runs a one-second ValueAnimator that grows the
 * fill from zero and posts redraws. onMeasure starts that animation the first time the view is
 * measured, and a running animation is cancelled when the view leaves its window.
 */
package com.library.common.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.library.common.R;

/**
 * 圆角进度条
 */

public class BorderRadiusProgressBar extends View {

    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint progressPaint;
    // 背景的圆角矩形区域
    private RectF backgroundRect;
    // 进度可变的圆角矩形区域
    private RectF progressRect;
    private float cornerRadius;
    private int progress;
    private int bgColor;
    private int progressColor;
    private Rect textBounds;
    private float textWidth;
    private float textHeight;
    private String progressText;
    /**
     * Last fill percentage drawn by the animation, compared with each new frame to skip redundant
     * redraws.
     */
    private float displayedProgress;
    /**
     * Null until the first measure, which is how onMeasure tells the first pass from later ones.
     */
    private ValueAnimator progressAnimator;

    public BorderRadiusProgressBar(Context context) {
        this(context, null);
    }

    public BorderRadiusProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderRadiusProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BorderRadiusProgress, defStyleAttr, 0);
        bgColor = typedArray.getColor(R.styleable.BorderRadiusProgress_bgColor, 0xFFEBEBEB);
        progressColor = typedArray.getColor(R.styleable.BorderRadiusProgress_brProgressColor, 0xFFFED64D);
        progress = typedArray.getInteger(R.styleable.BorderRadiusProgress_brProgress, 0);

        typedArray.recycle();

        initPaints();
    }

    //  初始化画笔
    private void initPaints() {

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(bgColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);

        // 文字大小为 14sp 再加 5px
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // At scaledDensity 3 this is 42px, which becomes 47px after the extra 5.
        float mPixels = getContext().getResources().getDisplayMetrics().scaledDensity * 14.0f;
        textPaint.setTextSize(mPixels + 5);
        textPaint.setColor(Color.parseColor("#333333"));

        textBounds = new Rect();

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //  取圆角半径为默认高度的一半
        cornerRadius = getMeasuredHeight() / 2;

        backgroundRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());

        // The first measure pass animates from 0 to the stored progress. Later passes leave a
        // running animation alone and otherwise redraw the stored progress in place.
        if (progressAnimator == null) {
            setProgress(progress);
        } else if (!progressAnimator.isRunning()) {
            animateProgress(progress, false);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画背景
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // 画进度
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);

        // 画文字
        canvas.drawText(progress + "%", getWidth() / 2 - textWidth / 2, getHeight() / 2 +  textHeight / 2, textPaint);

    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        animateProgress(progress, true);
    }

    public void animateProgress(int expectedValue, boolean showAnimation) {
        progress = expectedValue;

        // The label size is measured here, once per value, and onDraw only reads it.
        progressText = progress + "%";
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        textWidth = textBounds.width();
        textHeight = textBounds.height();

        // 画进度
        if (showAnimation) {
            // 显示动画, replacing one still running
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            // The animator's own int values are never read. Only the animated fraction is used,
            // scaled by progress, so the fill grows from 0 to progress over 1000 ms.
            progressAnimator = ValueAnimator.ofInt(0, expectedValue).setDuration(1000);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float displayedTemp = progress * animation.getAnimatedFraction();

                    // Redraws when no fill has been shown yet or the value has changed. For
                    // example, progress 60 at fraction 0.5 gives a 30 percent fill, 30 * width /
                    // 100 pixels wide.
                    if (!(displayedProgress > 0) || displayedProgress != displayedTemp) {

                        displayedProgress = displayedTemp;

                        progressRect = new RectF(0, 0, displayedProgress * getMeasuredWidth() / 100, getMeasuredHeight());

                        postInvalidate();
                    }
                }
            });
            progressAnimator.start();
        }
        else {
            // Integer arithmetic: 37 at a measured width of 300 gives 37 * 300 / 100 = 111 pixels.
            // Before measurement the width is 0, so the fill is empty.
            progressRect = new RectF(0, 0, expectedValue * getMeasuredWidth() / 100, getMeasuredHeight());

            postInvalidate();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops update callbacks from posting redraws to a view that is no longer attached.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }
}
