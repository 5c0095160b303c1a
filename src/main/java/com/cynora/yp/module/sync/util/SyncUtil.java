/*
 * Collects static helpers for the sync module: comparing date strings, swapping the avatar URL
 * inside resume HTML, posting sync events on the default EventBus, chunked error logging, service
 * and Wi-Fi checks, and counts of cached jobs and resumes read through JobDataCache. The helpers
 * share no state; each works only from its arguments, system services or the preference-backed
 * cache.
 */
package com.cynora.yp.module.sync.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.module.sync.bean.SyncJob;
import com.cynora.yp.module.sync.bean.SyncResume;
import com.cynora.yp.network.constants.EventConstants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 同步公用类
 */
public class SyncUtil {

    /**
     * 随机数产生
     *
     * @param scale 上限(不含)
     * @return 随机数
     */
    public static int getRandomNum(int scale) {
        Random random = new Random();
        // nextInt excludes scale, so the result lies in 0 to scale-1, and a scale of zero or less
        // throws IllegalArgumentException.
        return random.nextInt(scale);
    }

    //获取两个日期中较大的一个
    public static String getBigTime(String time1, String time2) {
        // Dates are compared as integers after removing dashes, e.g. "2015-07-09" and "2015-10-01"
        // become 20150709 and 20151001, so time2 is returned; equal dates also return time2. Empty
        // or non-numeric input gives null. The comparison only holds when both strings use the
        // same zero-padded year-month-day layout.
        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)) {
            time1 = null;
        } else {
            try {
                int t1 = Integer.parseInt(time1.replaceAll("-", ""));
                int t2 = Integer.parseInt(time2.replaceAll("-", ""));
                if (t1 <= t2) {
                    time1 = time2;
                }
            } catch (Exception e) {
                time1 = null;
            }

        }
        return time1;
    }


    //判断第一个是否不小于第二个
    public static boolean fristBig(String time1, String time2) {
        boolean found = false;
        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)) {
            found = false;
        } else {
            try {
                int t1 = Integer.parseInt(time1.replaceAll("-", ""));
                int t2 = Integer.parseInt(time2.replaceAll("-", ""));
                // Same dash-stripped integer comparison as getBigTime; true when time1 is on or
                // after time2, false for empty or unparsable input.
                if (t1 >= t2) {
                    found = true;
                } else {
                    found = false;
                }
            } catch (Exception e) {
                found = false;
            }

        }
        return found;
    }

    /**
     * 替换头像地址
     *
     * @param htmlStr 简历html
     * @param url     新头像地址
     * @return 替换后的html，未找到头像时为空字符串
     */
    public static String replaceUrl(String htmlStr, String url) {
        String newUrl = "";
        //此处为了获取头像地址字符串
        Pattern toudiPattern = Pattern
                .compile("<img style=\"background:#fff;\".*?>");
        Matcher toudiM = toudiPattern.matcher(htmlStr);
        // Only the first img tag with that exact style attribute is treated as the avatar; without
        // one the method returns an empty string instead of the original HTML.
        if (toudiM.find()) {
            String toudiStr = toudiM.group();
            String ntUrl = "";
            Pattern tp = Pattern.compile("src=\".*?\"");
            Matcher tm = tp.matcher(toudiStr);
            if (tm.find()) {
                String turl = tm.group();
                // The first src="..." value inside that tag is swapped for the new URL; if the tag
                // has no src, ntUrl stays empty and the tag is removed from the HTML.
                ntUrl = toudiStr.replace(turl, "src=\"" + url + "\"");
            }
            // String.replace changes every occurrence of the tag text, so identical copies later
            // in the HTML are rewritten too.
            newUrl = htmlStr.replace(toudiStr, ntUrl);
        }

        return newUrl;
    }

    /**
     * 发送事件
     *
     * @param str 事件内容
     */
    public static void sendEvent(String str) {
        ObjectEvent obj = new ObjectEvent();
        // The two send methods differ only in event ID, SYNC_COURSE here and SYNC_ZLCOURSE in
        // sendZLEvent; the text travels as the event's object.
        obj.setEventId(EventConstants.SYNC_COURSE);
        obj.setObject(str);
        EventBus.getDefault().post(obj);
    }

    /**
     * 发送智联事件
     *
     * @param str 事件内容
     */
    public static void sendZLEvent(String str) {
        ObjectEvent obj = new ObjectEvent();
        obj.setEventId(EventConstants.SYNC_ZLCOURSE);
        obj.setObject(str);
        EventBus.getDefault().post(obj);
    }

    /**
     * 该方法用来处理Log.e方法输出不完整问题
     *
     * @param TAG     标签
     * @param content 要打印的内容
     */

    public static void logE(String TAG, String content) {

        int maxLength = 3000;

        long length = content.length();

        if (length <= maxLength) {
            Log.e(TAG, content);
        } else {
            // Long text is logged in 3000-character slices followed by the remainder; e.g. 7000
            // characters give lines of 3000, 3000 and 1000.
            while (content.length() > maxLength) {

                String logContent = content.substring(0, maxLength);

                content = content.substring(maxLength);

                Log.e(TAG, logContent);
            }
            Log.e(TAG, content);
        }
    }

    /**
     * 判断服务是否开启
     *
     * @param context
     * @param serviceName 服务类名
     * @return 是否在运行
     */
    public static boolean isServiceRunning(Context context,
                                           String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            // serviceName must be the fully qualified class name, since it is compared with the
            // class name of each running service returned.
            if (serviceName.equals(runningService.get(i).service.getClassName())) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Checks only the Wi-Fi network; true means Wi-Fi itself is connected, not merely that
        // some network is.
        return wifiNetworkInfo.isConnected();
    }

    public static int getSyncJobsSize(Context context, int type) {
        List<SyncJob> jobs = JobDataCache.getInstance(context).getAllJob(type);
        if (jobs != null) {
            List<SyncJob> tempJobs = new ArrayList<>();
            for (SyncJob syncJob : jobs) {
                // Counts only cached jobs of the given source type that have a non-empty
                // jobid_yunhire value.
                if (!TextUtils.isEmpty(syncJob.getJobid_yunhire())) {
                    tempJobs.add(syncJob);
                }
            }
            return tempJobs.size();
        }
        return 0;
    }

    public static int getResumesSize(Context context) {
        List<SyncResume> resumes = JobDataCache.getInstance(context).getAllResume();
        if (resumes != null) {
            // getAllResume can return null when nothing is stored, which counts as zero.
            return resumes.size();
        }
        return 0;
    }

}
