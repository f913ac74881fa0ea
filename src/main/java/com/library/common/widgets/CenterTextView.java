/*
 * Centres a left icon and its text as one block: the constructor lays the content out from the
 * start edge in grey 14sp text, and onDraw shifts the whole drawing right by half the free space.
 */
package com.library.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.library.common.R;

/**
 * 居中的TextView：左侧图片和文字作为一个整体在控件内水平居中（用作列表的空数据尾部）。
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Start gravity is needed because onDraw adds the shift itself; centre gravity would move
        // the text twice.
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setTextColor(ContextCompat.getColor(context, R.color.lib_text_grey));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The body is the left drawable, its padding and the text; it is shifted right so that it
        // sits in the middle of the space between the paddings.
        Drawable left = getCompoundDrawables()[0];
        float body = getPaint().measureText(getText().toString());
        if (left != null) {
            body += left.getBounds().width() + getCompoundDrawablePadding();
        }
        float space = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.save();
        // Example: width 400 with paddings of 20, text 100 px, icon 40 px and drawable padding 10
        // give body 150 and a shift of (360 − 150) / 2 = 105; a body wider than the space is not
        // shifted.
        canvas.translate(Math.max(0, (space - body) / 2), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
