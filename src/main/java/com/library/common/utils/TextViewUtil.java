/*
 * Both span setters rebuild the TextView's current text as a SpannableString and add one span from
 * start to end; hasHighlightText checks a pattern in plain text.
 */
package com.library.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Colours or sizes a part of a TextView's text.
 */
public class TextViewUtil {
    public static void setSpanColor(TextView textView, int start, int end, int color) {
        setSpan(textView, new ForegroundColorSpan(color), start, end);
    }

    public static void setSpanTextSize(TextView textView, int start, int end, int px) {
        setSpan(textView, new AbsoluteSizeSpan(px), start, end);
    }

    /**
     * True when the text has a part to highlight: the days between "：" and "天".
     */
    public static boolean hasHighlightText(String text) {
        // "期限：30天" has "：" at 2 and "天" at 5, and 5 > 3, so true; "：天" with nothing between them
        // gives false.
        return text != null && text.indexOf("：") >= 0 && text.indexOf("天") > text.indexOf("：") + 1;
    }

    private static void setSpan(TextView textView, Object span, int start, int end) {
        CharSequence text = textView.getText();
        // Out-of-range or empty ranges are ignored, e.g. start 3 with end 3, or an end past the
        // text length.
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
