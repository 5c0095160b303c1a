package com.cynora.common;

public class StringUtils {

    private StringUtils() {
        throw new AssertionError();
    }

    /**
     * null或只含空白字符时为true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
