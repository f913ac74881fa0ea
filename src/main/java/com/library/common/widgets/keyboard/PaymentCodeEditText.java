/*
 * A numeric password field, limited to six digits, that draws a six-box frame and one dot per
 * entered digit. Input passes through DigitsFilter, then the length limit. A TextWatcher calls the
 * registered PaymentCodeResult once when the sixth digit arrives, and arms it again whenever the
 * text drops below six.
 */
package com.library.common.widgets.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.library.common.R;

/**
 * 六位支付密码输入框：只收数字，最多六位，画成六个格子，每输一位格子里画一个圆点。
 * 第六位输入时回调一次 PaymentCodeResult；删掉一位或 clearText 后可以再次回调。
 */
public class PaymentCodeEditText extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PaymentCodeResult paymentCodeResult;
    /**
     * True once the full code has been reported, until the text gets shorter. This stops repeat
     * calls when the text changes but stays at six digits.
     */
    private boolean resultSent;

    public PaymentCodeEditText(Context context) {
        this(context, null);
    }

    public PaymentCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filters run in order: digits are kept first, then LengthFilter cuts the text to six.
        // So pasting "12a3456789" into an empty field leaves "123456".
        setFilters(new InputFilter[]{new DigitsFilter(), new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.lib_divider));
        dotPaint.setColor(ContextCompat.getColor(context, R.color.lib_text_dark));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < CODE_LENGTH) {
                    resultSent = false;
                } else if (!resultSent) {
                    resultSent = true;
                    if (paymentCodeResult != null) {
                        // The listener is read at this moment. If none is set, this fill is still
                        // marked as sent and won't be reported later.
                        paymentCodeResult.onResult(s.toString());
                    }
                }
            }
        });
    }

    public void setPaymentCodeResultListener(PaymentCodeResult paymentCodeResult) {
        this.paymentCodeResult = paymentCodeResult;
    }

    /** Empties the field, so the next six digits report again. */
    public void clearText() {
        // Setting empty text makes the watcher clear resultSent.
        setText("");
    }

    /**
     * super.onDraw is not called, so the digits themselves never show; only the frame, the
     * dividers and the dots are drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Width 300 and height 50 give cells 50 wide and dots of radius 6.25, each centered in its
        // cell.
        float cell = (float) getWidth() / CODE_LENGTH;
        float half = borderPaint.getStrokeWidth() / 2;
        // Inset by half the stroke, so the outer border isn't clipped.
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        for (int i = 1; i < CODE_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, getHeight(), borderPaint);
        }
        float radius = Math.min(cell, getHeight()) / 8;
        int filled = getText() == null ? 0 : getText().length();
        for (int i = 0; i < filled; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, dotPaint);
        }
    }

    /** Drops every character that is not a digit 0-9. */
    private static class DigitsFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            StringBuilder digits = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
            // Returning null keeps the input unchanged when every character is a digit; otherwise
            // only the digits are inserted.
            return digits.length() == end - start ? null : digits;
        }
    }

    public interface PaymentCodeResult {
        void onResult(String code);
    }
}
