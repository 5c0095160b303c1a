package com.cynora.yp.module.sync.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 站点Cookie集合，按名称合并；toString()即请求头Cookie的值
 */
public class Cookies implements Serializable {

    private LinkedHashMap<String, String> cookies = new LinkedHashMap<>();

    /**
     * 合并"k=v;k2=v2"形式的Cookie，同名的以新值为准
     */
    public void putCookies(String cookieStr) {
        if (TextUtils.isEmpty(cookieStr)) return;
        for (String item : cookieStr.split(";")) {
            item = item.trim();
            int index = item.indexOf('=');
            if (index > 0) {
                cookies.put(item.substring(0, index).trim(), item.substring(index + 1).trim());
            }
        }
    }

    public String getCookie(String name) {
        return cookies.get(name);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (builder.length() > 0) builder.append("; ");
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return builder.toString();
    }
}
