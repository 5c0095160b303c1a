/*
 * Formats epoch times as display strings and compares dates, all through static methods on a class
 * that cannot be instantiated. Several methods format through the shared static SimpleDateFormat
 * fields, and the overloads chain down to getTime(long, SimpleDateFormat). The getTimeAgo family
 * turns a past timestamp into relative text: elapsed days, hours and minutes; coarse day buckets;
 * or a clock time for today and a month/day for other days.
 */
package com.cynora.common;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    private TimeUtils()
    {
        // Throwing here blocks instantiation, including through reflection.
        throw new AssertionError();
    }

    /**
     * Shared by getTime(long) and getCurrentTimeInString(), which use it when no format is passed.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(
            "yyyy-MM-dd");

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat)
    {
        return dateFormat.format(new Date(timeInMillis));
    }

    public static String getTime(long timeInMillis)
    {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    public static long getCurrentTimeInLong()
    {
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString()
    {
        return getTime(getCurrentTimeInLong());
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat)
    {
        return getTime(getCurrentTimeInLong(), dateFormat);
    }

    /**
     * Pattern "MM/dd HH:mm" is eleven characters, so its first five are the month/day and its last
     * five are the clock time. The getTimeAgo(long) and ConvertJSONDateToStr methods cut the
     * string on that basis.
     */
    private static final SimpleDateFormat DATE_XLISTVIEW = new SimpleDateFormat("MM/dd HH:mm");

    public static String formatDateTime(long time) {
        // A zero timestamp is treated as unset and gives an empty string rather than the epoch
        // date.
        if (0 == time) {
            return "";
        }
        return DATE_XLISTVIEW.format(new Date(time));
    }

    @SuppressWarnings("deprecation")
    public static String getTimeAgo(String datetime){
        // Drops the first six and last seven characters and parses what is left as epoch
        // milliseconds, so "/Date(1500000000000+0800)/" yields 1500000000000. Input that is
        // shorter, or not digits in the middle, throws.
        long timeLong = Long.parseLong(datetime.substring(6, datetime.length()-7));
        Date currentTime = new Date();
        long currentTimeStamp = currentTime.getTime();
        long milisDiff = currentTimeStamp - timeLong;
        long total_seconds = milisDiff / 1000;
        String timebefore = "";
        // Timestamps at or after now show as zero seconds ago.
        if(total_seconds <= 0)
            timebefore = "0秒前";
        else{
            // Splits the elapsed seconds into days, hours, minutes and seconds. For 100000 s this
            // gives 1 day, then 13600 s left for 3 hours, then 2800 s left for 46 minutes and 40
            // seconds, producing "1天3小时前".
            long days = total_seconds / (60*60*24);
            days = Math.abs(days);
            total_seconds = total_seconds - (days*(60*60*24));
            long hours = total_seconds / (60*60);
            hours = Math.abs(hours);
            total_seconds = total_seconds - (hours* (60*60));
            long minutes = total_seconds/(60);
            minutes = Math.abs(minutes);
            total_seconds = total_seconds-(minutes*60);
            long seconds = Math.abs(total_seconds);
            // More than three days ago falls back to the plain yyyy-MM-dd date of the timestamp.
            if(days >3){
                currentTime = new Date(timeLong);
                timebefore = DATE_FORMAT_DATE.format(currentTime);

            }else if(3>= days && days>0){
                timebefore = days+"天"+hours+"小时前";
            }else if(hours>0){
                timebefore = hours+"小时"+minutes+"分钟前";
            }else if(minutes>0){
                timebefore = minutes+"分钟前";
            }else if(seconds>0){
                timebefore = seconds+"秒前";
            }else{
                timebefore ="0秒前";
            }

        }
        return timebefore;
    }

    public static String getTimeAgo(long timeLong) {
        // The argument is in seconds, hence the multiplication to milliseconds.
        Date dt = new java.sql.Date(timeLong * 1000);
        String dateStr = DATE_XLISTVIEW.format(dt);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String ds1 = sdf.format(dt);
        String ds2 = sdf.format(new Date().getTime());
        // Compares calendar days as yyyy/MM/dd strings. The same day keeps only "HH:mm"; any other
        // day keeps only "MM/dd".
        if (ds1.equals(ds2)) {
            dateStr = dateStr.substring(dateStr.length()-5,dateStr.length());
        } else {
            dateStr = dateStr.substring(0, 5);
        }
        return dateStr;
    }

    @SuppressWarnings("deprecation")
    public static String getTimeAgo2(String datetime){
        // A null or empty input counts as today.
        if (TextUtils.isEmpty(datetime)){
            return "今天";
        }
        long timeLong = Long.parseLong(datetime.substring(6, datetime.length()-7));
        Date currentTime = new Date();
        long currentTimeStamp = currentTime.getTime();
        long milisDiff = currentTimeStamp - timeLong;
        long total_seconds = milisDiff / 1000;
        String timebefore = "";
        if(total_seconds <= 0) {
            timebefore = "今天";
        }else{
            // Whole elapsed days pick the label: 0 is today, 1 yesterday, 2 the day before, 3–6
            // within a week, 7–29 within a month, and 30 or more over a month ago.
            long days = total_seconds / (60*60*24);
            days = Math.abs(days);
            //今天
            if (days < 1) {
                timebefore = "今天";
                //昨天
            } else if (1 <= days && days < 2) {
                timebefore = "昨天";
                //前天
            } else if (2 <= days && days < 3) {
                timebefore = "前天";
                //一周内
            } else if (3 <= days && days < 7) {
                timebefore = "一周内";
            } else if (7 <= days && days < 30) {
                timebefore = "一个月内";
            } else {
                timebefore = "一个月前";
            }
        }
        return timebefore;
    }

    public static String ConvertJSONDateToStr(String jsondate) {
        // Text from the first '+' on is cut off, but only when '+' is not the first character.
        // Every remaining non-digit is then removed before parsing, and an input with no digits
        // throws NumberFormatException.
        int hr = jsondate.indexOf("+");
        if (hr > 0) {
            jsondate = jsondate.substring(0, hr);
        }
        jsondate = jsondate.replaceAll("[^0-9]", "");
        Date result = new Date(Long.parseLong(jsondate) + 60 * 60 * 8);

        String dateStr = DATE_XLISTVIEW.format(result);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String ds1 = sdf.format(result);
        String ds2 = sdf.format(new Date().getTime());
        if (ds1.equals(ds2)) {
            dateStr = dateStr.substring(dateStr.length()-5,dateStr.length());
        } else {
            dateStr = dateStr.substring(0, 5);
        }
        return dateStr;
    }

    public static boolean isExpiredMsg(long date) {
        // Both sides are in seconds. A message is expired once more than 120 seconds have passed
        // since the given date.
        long endMs = new Date().getTime() / 1000;
        return endMs - date > 2 * 60;
    }
    /**
     * 判断第二个日期是否不早于第一个日期
     *
     * @param dataOne
     * @param dataTwo
     * @return true：dataTwo与dataOne同一天或比dataOne大，false：dataTwo比dataOne小
     */
    public static boolean TwoBigOne(String dataOne, String dataTwo) {
        boolean ret = true;
        // Relies on fixed yyyy-MM-dd positions: year at 0–3, month at 5–6, and the day from index
        // 8 to the end.
        int oneYear = Integer.parseInt(dataOne.substring(0, 4));
        int oneMonth = Integer.parseInt(dataOne.substring(5, 7));
        int oneDay = Integer.parseInt(dataOne
                .substring(8, dataOne.length()));
        int twoYear = Integer.parseInt(dataTwo.substring(0, 4));
        int twoMonth = Integer.parseInt(dataTwo.substring(5, 7));
        int twoDay = Integer.parseInt(dataTwo.substring(8, dataTwo.length()));
        Log.e("TimeUtils",oneYear+","+oneMonth+","+oneDay+",,,,"+twoYear+","+twoMonth+","+twoDay);
        // Checks year first, then month, then day. A smaller year, or an equal year with a smaller
        // month, or an equal year and month with a smaller day, gives false. Every other case
        // stays true.
        if (twoYear <= oneYear) {
            if (twoYear < oneYear) {
                ret = false;
            } else if (twoMonth <= oneMonth) {
                if (twoMonth < oneMonth) {
                    ret = false;
                } else {
                    // twoMonth== oneMonth的情况
                    if (twoDay < oneDay) {
                        ret = false;
                    }
                }
            }
        }
        return ret;
    }

}
