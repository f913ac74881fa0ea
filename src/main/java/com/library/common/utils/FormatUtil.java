/*
 * Uses a fixed locale so the decimal point is always '.', e.g. 3.456f gives "3.46".
 */
package com.library.common.utils;

import java.util.Locale;

/**
 * Money as it is shown: two decimals.
 */
public class FormatUtil {
    public static String formatAmount(float amount) {
        return String.format(Locale.CHINA, "%.2f", amount);
    }
}
