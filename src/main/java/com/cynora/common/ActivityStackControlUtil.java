package com.cynora.common;

import android.app.Activity;

import com.cynora.yp.util.ActivityCollector;

/**
 * Activity栈控制；与ActivityCollector共用同一个登记表
 */
public class ActivityStackControlUtil {

    private ActivityStackControlUtil() {
        throw new AssertionError();
    }

    public static void add(Activity activity) {
        ActivityCollector.addActivity(activity, activity.getClass());
    }

    /**
     * 关闭所有Activity
     */
    public static void coloseActiviy() {
        ActivityCollector.removeAllActivity();
    }

    /**
     * 关闭除activity以外的所有Activity
     */
    public static void coloseActiviyWithout(Activity activity) {
        ActivityCollector.removeAllActivityWithout(activity);
    }
}
