/*
 * A pull-to-refresh container: a text header sits just above the content view, and both are
 * shifted down by offset. A drag starts only when the content can't scroll further up and no
 * refresh is running. onInterceptTouchEvent claims the gesture once the finger moves down past the
 * touch slop, and onTouchEvent then moves the views at half the finger distance. Releasing past
 * the header height starts a refresh through setRefreshing(true); anything less springs back to
 * zero.
 */
package com.library.common.widgets.refresh.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.library.common.R;

/**
 * 下拉刷新布局：内容是 id 为 swipe_target 的子View。内容已到顶时向下拖过头部高度并松手，
 * 或调用 setRefreshing(true)，开始刷新并回调 OnRefreshListener；setRefreshing(false) 结束刷新。
 */
public class SwipeToLoadLayout extends FrameLayout {
    /**
     * Views move half as far as the finger: a 240px drag gives an offset of 120.
     */
    private static final float DRAG_RATE = 0.5f;
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private View target;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    /** How far the target is pushed down, in px. */
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is 60dp, for example 180px at density 3, so the finger must travel 360px to
        // reach the release point.
        headerHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setId(R.id.lib_refresh_header);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(ContextCompat.getColor(context, R.color.lib_text_grey));
        header.setText(R.string.lib_refresh_pull);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (calling onRefresh once) and shows the header; false ends it. */
    public void setRefreshing(boolean refresh) {
        // Repeat calls with the current state do nothing, so onRefresh never runs twice for one
        // refresh.
        if (refresh == refreshing) {
            return;
        }
        refreshing = refresh;
        if (refresh) {
            header.setText(R.string.lib_refresh_loading);
            // Snaps the header fully into view, whether the drag stopped past it or the call came
            // from code.
            moveTo(headerHeight);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else {
            moveTo(0);
            header.setText(R.string.lib_refresh_pull);
        }
    }

    private View target() {
        if (target == null) {
            // Looked up once and cached: the child with id swipe_target, or else the first child
            // that isn't the header.
            target = findViewById(R.id.swipe_target);
            for (int i = 0; target == null && i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    target = getChildAt(i);
                }
            }
        }
        return target;
    }

    private boolean canPull() {
        // An empty layout or a running refresh blocks dragging. canScrollVertically(-1) being true
        // means the content isn't at its top.
        return !refreshing && target() != null && !target().canScrollVertically(-1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout puts both views back at the top on every layout pass, so the offset has to
        // be applied again afterwards.
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the target; both are pushed down by offset.
        header.offsetTopAndBottom(offset - headerHeight);
        if (target() != null) {
            target().offsetTopAndBottom(offset);
        }
    }

    private void moveTo(int newOffset) {
        // Moves by the difference from the current offset, because offsetTopAndBottom is relative.
        int dy = newOffset - offset;
        offset = newOffset;
        header.offsetTopAndBottom(dy);
        if (target() != null) {
            target().offsetTopAndBottom(dy);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once this returns true, the child gets a cancel and later moves go to
                // onTouchEvent, which keeps using the same downY.
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Reached only when no child took the down event; the gesture is kept only if a
                // pull is possible.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The offset never goes below zero, so dragging back above the start point
                    // just hides the header.
                    moveTo(Math.max(0, Math.round((ev.getY() - downY) * DRAG_RATE)));
                    // The header switches to the release prompt once the offset reaches the header
                    // height.
                    header.setText(offset >= headerHeight ? R.string.lib_refresh_release : R.string.lib_refresh_pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancel always springs back, even when the offset is past the header
                    // height.
                    if (offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true);
                    } else {
                        moveTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
