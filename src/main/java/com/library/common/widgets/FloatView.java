/*
 * A draggable view: onTouchEvent records the finger and view positions on down, moves the view
 * once the finger passes the touch slop, and on release either snaps it to the nearer side edge or
 * reports a click. Positions are set through setX and setY within the parent's bounds.
 */
package com.library.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 悬浮按钮：可以拖动，松手后贴到父布局最近的左右边缘；没有拖动时按点击处理。
 */
public class FloatView extends View {
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because the view moves under the finger, so its local
     * coordinates would shift.
     */
    private float downRawX, downRawY, startX, startY;
    private boolean dragging;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // Returning true on down is needed to receive the later move and up events.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
                // Movement within the slop still counts as a tap; once past it, dragging stays on
                // until the next down.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(startX + dx, startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    stickToEdge();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag still snaps to an edge, but a cancelled tap is not treated
                    // as a click.
                    stickToEdge();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the view to x, y, kept inside the parent. */
    private void moveTo(float x, float y) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // If the parent is smaller than the view, the upper bound goes negative and the view
            // is held at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void stickToEdge() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        // Example: parent 1080 wide and view 120 wide; a centre of 300 is left of 540, so x
        // becomes 0, while a centre of 700 gives 960.
        float x = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(x).setDuration(200).start();
    }
}
