package com.cynora.common;

import java.util.Locale;

public class ValueUtils {

    private ValueUtils() {
        throw new AssertionError();
    }

    /**
     * 保留两位小数
     */
    public static String formatPrice(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
