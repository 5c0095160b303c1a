/*
 * Provides three stateless static calls for the resume-sharing settings. Each posts the logged-in
 * user's key plus any options, then forwards onResponse and onFinish to the caller without
 * touching the result, so checking success is left to the caller.
 */
package com.cynora.yp.module.controller;

import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import java.util.HashMap;
import java.util.Map;

public class ShareResumeController {

    // 获取设置
    public static void GetSharResumeSetting(final ResponseListener responseListener) {
        Map<String, Object> map = new HashMap<>();
        // getUserInfo() is dereferenced without a check, so user info must be set before any of
        // these calls.
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        HttpRequest.getInstance().post(API.GetSharResumeSetting, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    //扣分判断
    public static void GetCanShareResumNum(int iTimeType, boolean isSharCollectionResume, boolean isAutoSharResume,final ResponseListener responseListener) {
        // Builds the same four-entry map as SaveShareResumRole, and only the endpoint differs
        // between the two.
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("iTimeType", iTimeType);
        map.put("isSharCollectionResume", isSharCollectionResume);
        map.put("isAutoSharResume", isAutoSharResume);
        HttpRequest.getInstance().post(API.GetCanShareResumNum, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }


    //保存设置
    public static void SaveShareResumRole(int iTimeType, boolean isSharCollectionResume, boolean isAutoSharResume,final ResponseListener responseListener) {
        // The int and the two booleans are put in as boxed values under the key names shown,
        // exactly as spelled.
        Map<String, Object> map = new HashMap<>();
        map.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
        map.put("iTimeType", iTimeType);
        map.put("isSharCollectionResume", isSharCollectionResume);
        map.put("isAutoSharResume", isAutoSharResume);
        HttpRequest.getInstance().post(API.SaveShareResumRole, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }
}
