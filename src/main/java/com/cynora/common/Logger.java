package com.cynora.common;

import android.util.Log;

/**
 * 日志输出，包装android.util.Log
 */
public class Logger {

    private static Logger instance;

    public static Logger getInstace() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
