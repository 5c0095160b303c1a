package com.cynora.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具。服务端日期为"/Date(毫秒+0800)/"格式；与TimeUtils同名的方法由TimeUtils实现。
 */
public class DateUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final Pattern JSON_DATE = Pattern.compile("\\((-?\\d+)");
    private static final long DAY = 24L * 60 * 60 * 1000;

    private DateUtil() {
        throw new AssertionError();
    }

    /**
     * "/Date(ms+0800)/"转为Date；空值或格式不对时为null
     */
    public static Date ConvertJSONDate(String jsonDate) {
        if (TextUtils.isEmpty(jsonDate)) {
            return null;
        }
        Matcher m = JSON_DATE.matcher(jsonDate);
        return m.find() ? new Date(Long.parseLong(m.group(1))) : null;
    }

    /**
     * @param withTime true为"yyyy-MM-dd HH:mm"，false为"yyyy-MM-dd"；空值或格式不对时为""
     */
    public static String ConvertJSONDateToStr(String jsonDate, boolean withTime) {
        Date date = ConvertJSONDate(jsonDate);
        return date == null ? "" : getDateTime(date, withTime ? DATE_TIME : DATE);
    }

    /**
     * 今天显示"HH:mm"，其他日子显示"MM/dd"
     */
    public static String ConvertJSONDateToStr(String jsonDate) {
        return TimeUtils.ConvertJSONDateToStr(jsonDate);
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String ConvertJSONDateToDate2(String jsonDate) {
        return ConvertJSONDateToStr(jsonDate, false);
    }

    /**
     * 今天、昨天、前天、一周内、一个月内、一个月前
     */
    public static String ConvertJsonDateToStr(String jsonDate) {
        return TimeUtils.getTimeAgo2(jsonDate);
    }

    /**
     * 同上，后面接suffix，如"今天投递"
     */
    public static String ConvertJsonDateToStr(String jsonDate, String suffix) {
        return TimeUtils.getTimeAgo2(jsonDate) + suffix;
    }

    /**
     * 两个服务端日期之间的时长，如"2年3个月"、"5个月"；不足一个月为"1个月"
     */
    public static String ConvertJsonToMonth(String startJson, String endJson) {
        Date start = ConvertJSONDate(startJson);
        Date end = ConvertJSONDate(endJson);
        if (start == null || end == null) {
            return "";
        }
        Calendar s = Calendar.getInstance();
        s.setTime(start);
        Calendar e = Calendar.getInstance();
        e.setTime(end);
        int months = (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH);
        if (months < 1) {
            months = 1;
        }
        if (months < 12) {
            return months + "个月";
        }
        return months / 12 + "年" + (months % 12 > 0 ? months % 12 + "个月" : "");
    }

    /**
     * "yyyy-MM-dd"或"yyyy-MM-dd HH:mm"转为服务端日期"/Date(ms+0800)/"；无法解析时为""
     */
    public static String ConvertDateToJSONDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        String text = dateStr.trim();
        Date date = parse(text, text.length() > DATE.length() ? DATE_TIME : DATE);
        return date == null ? "" : "/Date(" + date.getTime() + "+0800)/";
    }

    /**
     * 消息时间（秒）：今天显示"HH:mm"，其他日子显示"MM/dd"
     */
    public static String ConvertDateToStr(long timeSeconds) {
        return TimeUtils.getTimeAgo(timeSeconds);
    }

    /**
     * @param pattern 为null时按"yyyy-MM-dd"；无法解析时为null
     */
    public static Date parse(String dateStr, String pattern) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern == null ? DATE : pattern, Locale.CHINA).parse(dateStr.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDateTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间加days天
     */
    public static Date addDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * 到今天为止的整年数（工作年限）；date为null时为0
     */
    public static int getWorkYear(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar from = Calendar.getInstance();
        from.setTime(date);
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - from.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < from.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == from.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return Math.max(years, 0);
    }

    /**
     * 周岁
     */
    public static int getAge(Date birthday) {
        return getWorkYear(birthday);
    }

    /**
     * 距截止日期"yyyy-MM-dd"还有几天，如"剩余3天"、"今天截止"；已过期为""
     */
    public static String daysAgo(String endDate) {
        Date end = parse(endDate, null);
        if (end == null) {
            return "";
        }
        long today = startOfToday();
        if (end.getTime() < today) {
            return "";
        }
        long days = (end.getTime() - today) / DAY;
        return days == 0 ? "今天截止" : "剩余" + days + "天";
    }

    /**
     * 从服务端日期到现在已持续的时长，如"2小时15分钟"
     */
    public static String getPitchTime(String jsonDate) {
        Date date = ConvertJSONDate(jsonDate);
        if (date == null) {
            return "";
        }
        long minutes = Math.max(System.currentTimeMillis() - date.getTime(), 0) / 60000;
        long days = minutes / (60 * 24);
        long hours = minutes / 60 % 24;
        minutes = minutes % 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }

    public static String getTimeAgo(String jsonDate) {
        return TimeUtils.getTimeAgo(jsonDate);
    }

    public static boolean isExpiredMsg(long timeSeconds) {
        return TimeUtils.isExpiredMsg(timeSeconds);
    }

    public static boolean TwoBigOne(String dataOne, String dataTwo) {
        return TimeUtils.TwoBigOne(dataOne, dataTwo);
    }

    /**
     * "yyyy-MM-dd"与今天比较：-1已过去，0今天，1以后
     */
    public static int isOverNow(String date) {
        Date day = parse(date, null);
        if (day == null) {
            return -1;
        }
        long today = startOfToday();
        return day.getTime() < today ? -1 : (day.getTime() < today + DAY ? 0 : 1);
    }

    /**
     * "yyyy-MM-dd HH:mm"的时间是否已过；无法解析时为false
     */
    public static boolean isOverTime(String dateTime) {
        Date date = parse(dateTime, DATE_TIME);
        return date != null && date.getTime() < System.currentTimeMillis();
    }

    /**
     * "yyyy-MM-dd"是星期几，如"星期一"
     */
    public static String parseWeek(String date) {
        Date day = parse(date, null);
        if (day == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
