/*
 * Builds in code a back image button on the left, a centered title, and on the right either a text
 * button or an icon. Both right-side views are hidden until one is set. The two right views share
 * the right edge, and each setter hides the other so only one shows. By default the back button
 * finishes the hosting Activity; setLeftImageButton replaces both its image and its action.
 */
package com.library.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.common.utils.Tool;

/**
 * A screen's title bar: a back button on the left, the title in the middle, and a text button or
 * an icon on the right. The back button finishes the screen until another action is set.
 */
public class TitleBar extends RelativeLayout {
    private final ImageButton leftButton;
    private final TextView titleView;
    private final Button rightButton;
    private final ImageView rightIcon;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftButton = new ImageButton(context);
        leftButton.setImageResource(android.R.drawable.ic_media_previous);
        leftButton.setBackgroundColor(Color.TRANSPARENT);
        leftButton.setContentDescription("返回");
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the view's context is itself an Activity; otherwise the click
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // Square side slots get a fixed width, while the text button wraps its text.
        addView(leftButton, side(ALIGN_PARENT_LEFT, true));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centered in the whole bar, not between the side views.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightButton = new Button(context);
        rightButton.setBackgroundColor(Color.TRANSPARENT);
        rightButton.setVisibility(GONE);
        addView(rightButton, side(ALIGN_PARENT_RIGHT, false));

        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setVisibility(GONE);
        addView(rightIcon, side(ALIGN_PARENT_RIGHT, true));
    }

    private LayoutParams side(int rule, boolean square) {
        // Every side view fills the bar's height and is centered vertically. Square views get the
        // width Tool.dpToPx returns for 48.
        LayoutParams params = new LayoutParams(square ? Tool.dpToPx(getContext(), 48) : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        return params;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A tab's title: the back button shows only when showBack is true.
     */
    public void setTitle(boolean showBack, String title) {
        // Uses GONE rather than INVISIBLE, so a tab with no back button frees that space.
        leftButton.setVisibility(showBack ? VISIBLE : GONE);
        titleView.setText(title);
    }

    public void setLeftImageButton(int resId, OnClickListener listener) {
        leftButton.setImageResource(resId);
        // Replaces the default finish action; passing null leaves the button with no action.
        leftButton.setOnClickListener(listener);
    }

    public void setRightButton(String text, OnClickListener listener) {
        rightIcon.setVisibility(GONE);
        rightButton.setVisibility(VISIBLE);
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    public void setRightIcon(int resId, OnClickListener listener) {
        rightButton.setVisibility(GONE);
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(resId);
        // The resource id is stored as the view's tag, so callers can read which icon is showing.
        rightIcon.setTag(resId);
        rightIcon.setOnClickListener(listener);
    }

    public String getTitle() {
        // Returns the displayed text as a String; it is empty when no title was set.
        return titleView.getText().toString();
    }
}
