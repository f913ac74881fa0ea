/*
 * Measures and places its visible children in rows, left to right, starting a new row when the
 * next child plus its margins would pass the right padding. onMeasure and onLayout use the same
 * wrapping rule, so the rows that get laid out match the measured size. onMeasure wraps only when
 * the width is bounded, while onLayout always wraps against the width it was given. GONE children
 * take no space in either pass.
 */
package com.library.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 流式布局的RadioGroup：按钮从左到右排列，一行放不下时换到下一行。
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child goes on a single row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineRight = getPaddingLeft(), lineTop = getPaddingTop(), lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineRight > getPaddingLeft() test keeps a child wider than the whole row from
            // wrapping onto an empty row, so it is placed alone. Example: width 300, no padding,
            // children 120 wide: the third child starts at 240, and 240 + 120 = 360 > 300, so it
            // wraps to a second row.
            if (bounded && lineRight + w > maxWidth - getPaddingRight() && lineRight > getPaddingLeft()) {
                lineTop += lineHeight;
                lineRight = getPaddingLeft();
                lineHeight = 0;
            }
            lineRight += w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, lineRight);
        }
        // resolveSize keeps the wanted size inside the spec: the widest row up to the limit for
        // AT_MOST, or the exact size for EXACTLY.
        int width = resolveSize(widest + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(lineTop + lineHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as in onMeasure, checked against the right edge of the actual layout
            // width.
            if (x + w > maxRight && x > getPaddingLeft()) {
                y += lineHeight;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
