/*
 * isBlank is true for null, for "" and for text of spaces only, such as "  ".
 */
package com.library.common.utils;

/**
 * Text checks.
 */
public class StringUtil {
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
