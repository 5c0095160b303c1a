package com.cynora.yp.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 打开的Activity登记表，用于退出登录、切换角色时关闭界面
 */
public class ActivityCollector {

    private static final Map<Activity, Class<?>> activities = new LinkedHashMap<>();

    private ActivityCollector() {
    }

    public static void addActivity(Activity activity, Class<?> cls) {
        activities.put(activity, cls);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭并移除所有登记的Activity
     */
    public static void removeAllActivity() {
        removeAllActivityWithout(null);
    }

    /**
     * 关闭除keep以外的所有登记的Activity
     */
    public static void removeAllActivityWithout(Activity keep) {
        List<Activity> list = new ArrayList<>(activities.keySet());
        for (Activity activity : list) {
            if (activity != keep) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 是否有该类的Activity在登记表中
     */
    public static boolean isActivityExist(Class<?> cls) {
        return activities.containsValue(cls);
    }
}
