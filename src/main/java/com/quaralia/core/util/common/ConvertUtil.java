/*
 * Parses String.valueOf(value) as an int and returns defaultValue when that fails: ("12", 0) gives
 * 12, while "1.5" and null (which becomes "null") give 0.
 */
package com.quaralia.core.util.common;

public class ConvertUtil {
    public static int parseInt(Object value, int defaultValue) {
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
