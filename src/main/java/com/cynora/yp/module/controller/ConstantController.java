/*
 * Loads the app's startup constants, beginning as soon as the object is built. It first asks the
 * server for first-launch info. If the constant update time it reports differs from the one saved
 * in preferences, it downloads the full constant set; otherwise it reuses a cached copy. Every
 * path ends either in setConstantCache, which stores the constants in YPApplication and calls
 * onSucceed on the constructor's listener, or in onErrorResponse on that listener when no copy can
 * be found. pendingConstantDate carries the server's update time from the first request to the
 * second.
 */
package com.cynora.yp.module.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.http.RequestManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.common.PreferencesUtils;
import com.cynora.common.ToastUtils;
import com.cynora.yp.bean.ConstantCache;
import com.cynora.yp.bean.FristConstant;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.HttpUtil;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 系统常量控制器
 */
public class ConstantController {

    private Context context;

    /**
     * The listener given to the constructor. setConstantCache and errorResponse report to it
     * directly, whatever listener was passed to the other methods.
     */
    private ResponseListener responseListener;

    /**
     * Update time reported by GetConstantInfo, saved once GetConstantCache succeeds.
     */
    private String pendingConstantDate;

    public ConstantController(Context context, ResponseListener mResponseListener) {
        this.context = context;
        this.responseListener = mResponseListener;
        // The wrapper sends every failure of GetConstantInfo into errorResponse. A network or
        // parse failure therefore still falls back to cached constants before the caller sees an
        // error.
        GetConstantInfo(new ResponseListener() {
            @Override
            public void onSucceed() {
                super.onSucceed();
                responseListener.onSucceed();
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                errorResponse();
            }
        });

    }

    /**
     * 获取第一次请求的内容
     */
    public void GetConstantInfo(final ResponseListener responseListener) {
        // The user is read from the JSON saved under "UserInfo" rather than from YPApplication.
        // With nothing saved, an empty user key is sent.
        String str = PreferencesUtils.getString(context, "UserInfo");
        UserInfo model = null;
        if (!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            model = gson.fromJson(str, UserInfo.class);
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", null == model ? "" : model.getUserKey());
        HttpRequest.getInstance().post(API.GetConstantInfo, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    Gson gson = new Gson();
                    try {
                        FristConstant fristConstant = gson.fromJson(result.getData(), FristConstant.class);
                        YPApplication.getInstance().setFristConstant(fristConstant);
                        String strData = fristConstant.getConstantUpdateTime(); //获取常量更新时间，来判断是否在获取静态常量
                        // A positive integral value in the reply is shown as a login bonus toast.
                        if (fristConstant.getIntegre() > 0) {
                            ToastUtils.show(context, "登录成功，赠送积分＋" + fristConstant.getIntegre());
                        }
                        String data = PreferencesUtils.getString(context, "ConstantCacheDate");
                        // Matching dates mean the stored constants are current, so errorResponse
                        // serves here as the load-from-cache path. Example: with "X" saved and "X"
                        // from the server, the cached copy is loaded; with "Y" from the server, a
                        // download starts and "Y" is saved afterwards. A null update time throws
                        // here and ends in the catch.
                        if (strData.equals(data)) {
                            errorResponse();
                        } else {
                            // The date is saved only after GetConstantCache succeeds. If that
                            // download fails, the next start sees a different date and retries.
                            pendingConstantDate = strData;
                            GetConstantCache(responseListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Here responseListener is the constructor's wrapper, so this path also
                        // ends in errorResponse.
                        responseListener.onErrorResponse();
                    }
                } else {
                    responseListener.onErrorResponse();
                }
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                errorResponse();
            }
        });
    }

    /**
     * 获取静态常量
     */
    public void GetConstantCache(final ResponseListener responseListener) {
        HttpRequest.getInstance().get(API.GetConstantCache, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                if (result.isSuccess()) {
                    // setConstantCache runs first and already notifies the caller; the date is
                    // saved only after it returns.
                    String appConstantData = result.getData().toString();
                    setConstantCache(appConstantData);
                    if (pendingConstantDate != null) {
                        PreferencesUtils.putString(context, "ConstantCacheDate", pendingConstantDate);
                    }
                } else {
                    errorResponse();
                }
            }

            @Override
            public void onErrorResponse() {
                super.onErrorResponse();
                errorResponse();
            }
        });
    }

    /**
     * Saves the raw JSON under "ConstantCacheData" for later fallbacks, parses it into a
     * ConstantCache, publishes it on YPApplication and reports success.
     */
    private void setConstantCache(String appConstantData) {
        PreferencesUtils.putString(context, "ConstantCacheData", appConstantData);
        Gson gson = new Gson();
        ConstantCache constantCache = gson.fromJson(appConstantData, new TypeToken<ConstantCache>() {
        }.getType());
        YPApplication.getInstance().setConstantCache(constantCache);
        responseListener.onSucceed();
    }

    private void errorResponse() {
        try {
            // Fallbacks are tried in order. First comes the Volley HTTP cache entry for the
            // absolute GetConstantCache URL; its body is the full response, so the "Data" field is
            // extracted. Next comes the copy saved in preferences.
            String url = HttpUtil.GetAbsoluteUrl(API.GetConstantCache);
            Cache cache = RequestManager.getRequestQueue().getCache();
            Cache.Entry entry = cache.get(url);
            if (entry != null) {
                String response = new String(entry.data, "Utf-8");
                JSONObject jObj = new JSONObject(response);
                setConstantCache(jObj.getString("Data"));
            } else {
                String appConstantData = PreferencesUtils.getString(context, "ConstantCacheData");
                // An empty saved copy leaves nothing to fall back to, so the caller gets
                // onErrorResponse.
                if (TextUtils.isEmpty(appConstantData))
                    responseListener.onErrorResponse();
                else
                    setConstantCache(appConstantData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while decoding or parsing the cached entry reports an error to the
            // caller instead of trying the preferences copy.
            responseListener.onErrorResponse();
        }
    }

}
