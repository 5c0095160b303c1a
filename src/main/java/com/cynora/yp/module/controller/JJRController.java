/*
 * Static helpers for the JJR endpoints. Each one reads the logged-in user's key from
 * YPApplication, posts it with its own fields through the HttpRequest singleton and passes the
 * result to the caller's ResponseListener. UpdateJJRInfo and ChangeJJRStatus show a non-cancelable
 * progress dialog held in a static field and close it from onFinish; the other methods show none.
 * Which callbacks reach the caller differs from method to method, so check each one before relying
 * on onFinish or onResponse.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

import com.cynora.common.ToastUtils;
import com.cynora.yp.R;
import com.cynora.yp.bean.CallJJRInfo;
import com.cynora.yp.bean.Company_JJRInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import java.util.HashMap;
import java.util.Map;

public class JJRController {

    /**
     * This field is static, so both dialog-showing methods share it, and each replaces it with a
     * new dialog before showing it.
     */
    private static ProgressDialogCustom progressDialog;
    /**
     * 获取推荐官信息
     *
     * @param UserID 推荐官用户ID
     */
    public static void GetJJRInfo(long UserID, final ResponseListener responseListener) {
        // getUserInfo() is dereferenced directly, so this needs a logged-in user.
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        map.put("UserID", UserID);
        HttpRequest.getInstance().post(API.GetJJRInfo, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            // onFinish is overridden but not passed on, so the caller receives only onResponse.
            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 修改推荐官信息
     */
    public static void UpdateJJRInfo(final Context context, Company_JJRInfo info, final ResponseListener
            responseListener) {
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        // setCancelable(false) runs after show(), keeping the dialog up until onFinish dismisses
        // it.
        progressDialog.setCancelable(false);
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        // The info object goes under "Info" with a capital I, unlike the lower-case "info" used by
        // the company account calls.
        map.put("Info", info);
        HttpRequest.getInstance().post(API.UpdateJJRInfo, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // The server message is toasted on every response. The caller gets onSucceed only
                // on success, and nothing on failure.
                ToastUtils.show(context, result.getMessage());
                if (result.isSuccess()) {
                    responseListener.onSucceed();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 修改推荐计划状态
     *
     * @param isOpen：是否开启
     */
    public static void ChangeJJRStatus(final Context context, boolean isOpen, final ResponseListener
            responseListener) {
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        progressDialog.setCancelable(false);
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        // The flag is sent as a boolean under "IsOpen". The raw result goes to the caller, who
        // decides what to show.
        map.put("IsOpen", isOpen);
        HttpRequest.getInstance().post(API.ChangeJJRStatus, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The caller's onFinish runs before the dialog is dismissed.
                responseListener.onFinish();

                progressDialog.dismiss();
            }
        });
    }


    /**
     * 获取猎头点击的职位的动态
     * Api：post
     */
    public static void ServiceEnterpriseListJobInfo(long userID, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        map.put("UserID", userID);
        // Only onResponse is passed on; there is no onFinish override.
        HttpRequest.getInstance().post(API.ServiceEnterpriseListJobInfo, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

        });
    }

    /**
     * 获取猎头的所有悬赏
     * Api：post
     *
     */
    public static void GetRewardJobListByCompanyID(final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        // Only the user key is sent, and both onResponse and onFinish reach the caller.
        HttpRequest.getInstance().post(API.GetRewardJobListByCompanyID, map, new ResponseListener() {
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

    /**
     * 呼叫猎头
     */
    public static void CallJJR(CallJJRInfo info,final ResponseListener responseListener){
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        map.put("Info", info);
        // The CallJJRInfo object goes under "Info". Both callbacks are passed on, and no dialog is
        // shown.
        HttpRequest.getInstance().post(API.CallJJR, map, new ResponseListener() {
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
