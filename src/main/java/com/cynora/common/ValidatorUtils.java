package com.cynora.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 输入格式校验
 */
public class ValidatorUtils {

    private ValidatorUtils() {
        throw new AssertionError();
    }

    /**
     * 11位手机号码，以1开头
     */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 金额：非负数，最多两位小数
     */
    public static boolean isMoney(String money) {
        return !TextUtils.isEmpty(money) && money.matches("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    }

    /**
     * yyyy-MM-dd格式的有效日期
     */
    public static boolean isDate(String date) {
        if (TextUtils.isEmpty(date) || !date.matches("^\\d{4}-\\d{2}-\\d{2}$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
