/*
 * Formats and parses the date strings used by sync: a "/Date(millis+0800)/" timestamp, today's
 * yyyy-MM-dd date, ZL month/day/year dates, and the earliest or latest load date among cached jobs
 * of one source type. The min and max helpers read job load times through JobDataCache.
 * setMiniTime writes today's date back into those jobs, so afterwards stored jobs of that type
 * with an external ID report today to both helpers.
 */
package com.cynora.yp.module.sync.util;

import android.content.Context;
import android.text.TextUtils;

import com.cynora.yp.module.sync.bean.SyncJob;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 类描述:解析时间
 */
public class TimeUtil {
    public static String getDateTime() {
        return getDateTime(0);
    }

    public static String getDateTime(int overDay) {
        // Shifts the current epoch time by overDay whole days, then subtracts eight hours before
        // labelling it +0800; e.g. overDay 1 adds 86,400,000 ms and subtracts 28,800,000 ms. The
        // 24L keeps the day product in long arithmetic.
        return "/Date(" + (new Date().getTime() + overDay * 24L * 3600 * 1000 - 8 * 3600 * 1000) + "+0800)/";
    }

    /**
     * 获取现在时间
     *
     * @return 返回短时间格式 yyyy-MM-dd
     */
    public static String getCurrentTime() {
        Date nowTime = new Date();
        // Formatted in the device's default time zone.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        return time.format(nowTime);
    }

    /**
     * 智联日期解析 格式如：7/9/2015,返回值yyyy-MM-dd
     *
     * @param dateStr 智联日期
     * @return yyyy-MM-dd格式日期，无法解析时为null
     */
    public static String parseZLDate(String dateStr) {
        String result = null;
        if (!TextUtils.isEmpty(dateStr)) {
            String[] ds = dateStr.split("/");
            // "7/9/2015" splits into 7, 9 and 2015 and becomes "2015-07-09". Single-digit month
            // and day get a leading zero, the year is used as given, extra parts are ignored, and
            // fewer than three parts give null.
            if (ds.length >= 3) {
                String mS;
                if (ds[0].length() == 1) {
                    mS = "0" + ds[0];
                } else {
                    mS = ds[0];
                }
                String dS;
                if (ds[1].length() == 1) {
                    dS = "0" + ds[1];
                } else {
                    dS = ds[1];
                }
                result = ds[2] + "-" + mS + "-" + dS;
            }
        }
        return result;
    }

    /**
     * 获取本地最早的时间
     *
     * @param context
     * @param type 来源类型
     * @return yyyy-MM-dd格式日期，无数据时为null
     */
    public static String getMiniTime(Context context, int type) {
        String s = null;
        int time = Integer.MAX_VALUE;
        List<SyncJob> tJobs = JobDataCache.getInstance(context).getAllJob(type);
        if (tJobs == null || tJobs.size() == 0) {
            return null;
        } else {
            for (SyncJob jj : tJobs) {
                String timeStr = jj.getLoadTime();
                if (!TextUtils.isEmpty(timeStr)) {
                    // Load times are parsed as digits after removing dashes, so a value with any
                    // other character makes parseInt throw; empty values are skipped.
                    int t1 = Integer.parseInt(timeStr.replaceAll("-", ""));
                    if (t1 <= time) {
                        time = t1;
                    }
                }
            }
            if (time != Integer.MAX_VALUE) {
                String stTime = time + "";
                // The int is split back assuming eight digits, e.g. 20150709 becomes "2015-07-09";
                // when no job has a load time the start value remains and null is returned.
                s = stTime.substring(0, 4) + "-" + stTime.substring(4, 6) + "-" + stTime.substring(6, 8);
            }
        }
        return s;
    }

    /**
     * 获取本地最大的时间
     *
     * @param context
     * @param type 来源类型
     * @return yyyy-MM-dd格式日期，无数据时为null
     */
    public static String getMaxTime(Context context, int type) {
        String s = null;
        int time = 0;
        List<SyncJob> tJobs = JobDataCache.getInstance(context).getAllJob(type);
        if (tJobs == null || tJobs.size() == 0) {
            return null;
        } else {
            for (SyncJob jj : tJobs) {
                String timeStr = jj.getLoadTime();
                if (!TextUtils.isEmpty(timeStr)) {
                    int t1 = Integer.parseInt(timeStr.replaceAll("-", ""));
                    if (t1 > time) {
                        time = t1;
                    }
                }
            }
            if (time != 0) {
                String stTime = time + "";
                s = stTime.substring(0, 4) + "-" + stTime.substring(4, 6) + "-" + stTime.substring(6, 8);
            }
        }
        return s;
    }

    public static void setMiniTime(Context context, int type) {
        List<SyncJob> tJobs = JobDataCache.getInstance(context).getAllJob(type);
        for (SyncJob jj : tJobs) {
            jj.setLoadTime(getCurrentTime());
        }
        // The list form of addJob replaces stored copies by external ID; jobs with an empty ID are
        // dropped from the list and keep their old load time.
        JobDataCache.getInstance(context).addJob(tJobs);
    }
}
