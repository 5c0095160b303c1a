package com.cynora.yp.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * 触摸点是否在窗口之外（弹窗式Activity点外部关闭）
     */
    public static boolean isOutOfBounds(Activity activity, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        final View decorView = activity.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > decorView.getWidth() + slop)
                || (y > decorView.getHeight() + slop);
    }
}
