/*
 * A radio button with no button mark. Once setDrawableSize is given a positive size, all four
 * compound drawables get square bounds of that size instead of their intrinsic size.
 */
package com.library.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * A tab button: a RadioButton without its round mark, whose compound drawables are drawn at one
 * size, set with setDrawableSize.
 */
public class MyRadioButton extends AppCompatRadioButton {
    /**
     * Stays zero until setDrawableSize runs, so drawables set during inflation keep their
     * intrinsic bounds.
     */
    private int drawableSize;

    public MyRadioButton(Context context) {
        this(context, null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
    }

    public void setDrawableSize(int px) {
        drawableSize = px;
        Drawable[] drawables = getCompoundDrawables();
        // Reapplies the current drawables so the new size takes effect at once. A size of zero or
        // less restores the intrinsic bounds.
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (drawableSize <= 0) {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            return;
        }
        for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
            if (drawable != null) {
                drawable.setBounds(0, 0, drawableSize, drawableSize);
            }
        }
        setCompoundDrawables(left, top, right, bottom);
    }
}
