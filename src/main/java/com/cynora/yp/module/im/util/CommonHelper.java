package com.cynora.yp.module.im.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

/**
 * 界面与网络状态判断
 */
public class CommonHelper {

    /**
     * 判断某个界面是否在前台
     *
     * @param activityName 界面的类名（getSimpleName）
     */
    public static boolean isTopActivity(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity != null) {
                String className = topActivity.getClassName();
                return className.substring(className.lastIndexOf('.') + 1).equals(activityName);
            }
        }
        return false;
    }

    /**
     * 网络是否可用
     */
    public static boolean GetNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
