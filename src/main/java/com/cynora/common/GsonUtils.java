package com.cynora.common;

import com.google.gson.Gson;

/**
 * Gson解析
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    private GsonUtils() {
        throw new AssertionError();
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
