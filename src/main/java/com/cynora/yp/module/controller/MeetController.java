/*
 * Wraps interview-room server calls. Each method reads the user key from the application-wide user
 * info, builds a parameter map and posts it through the shared HttpRequest instance, then forwards
 * responses to the caller's listener. The class has no constructor state. Only ChangeResumStatus
 * takes a Context, which it uses to show a non-cancelable progress dialog held in the
 * progressDialog field and dismissed in onFinish.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

import com.cynora.yp.R;
import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.HashMap;
import java.util.Map;

public class MeetController {
    /**
     * Assigned only by ChangeResumStatus and null before that method first runs; the null check in
     * its onFinish covers that case.
     */
    private ProgressDialogCustom progressDialog;

    /**
     * 通知候选人进入面试间
     *
     * @param iPageIndex
     * @param responseListener
     */
    public void CandidateForInterview(int iPageIndex, String strIds, int iStatus, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        // Ids go to the server as one unparsed string, and iStatus is passed through unchanged.
        map.put("Ids", strIds);
        map.put("iStatus", iStatus);
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(iPageIndex);
        // The page size is the app-wide constant here, while CallPerson lets the caller choose it.
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("pagerParams", pagerParams);
        HttpRequest.getInstance().post(API.CandidateForInterview, map, new ResponseListener() {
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
     * 呼叫候选人
     *
     * @param iPageIndex
     * @param responseListener
     */
    public void CallPerson(int iPageIndex, int pageSize, String strIds, final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        map.put("Ids", strIds);
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(iPageIndex);
        pagerParams.setPageSize(pageSize);
        map.put("pagerParams", pagerParams);
        HttpRequest.getInstance().post(API.CallPerson, map, new ResponseListener() {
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
     * 关闭面试间
     *
     * @param responseListener
     */
    public void ColseInterviewRoom(final ResponseListener responseListener) {
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        // Only the user key is sent; no room identifier or paging goes with it.
        map.put("userkey", model.getUserKey());
        HttpRequest.getInstance().post(API.ColseInterviewRoom, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                // Only onResponse is forwarded, so the caller receives no onFinish from this
                // method.
                responseListener.onResponse(result);
            }
        });
    }

    /**
     * 改变简历状态
     *
     * @param context
     * @param JobResumID
     * @param iStatus
     * @param iSort
     * @param responseListener
     */
    public void ChangeResumStatus(Context context, long JobResumID, int iStatus, int iSort, final ResponseListener responseListener) {
        progressDialog = new ProgressDialogCustom(context);
        progressDialog.show(context.getResources().getString(R.string.in_operation_wait));
        progressDialog.setCancelable(false);

        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        // JobResumID, iStatus and iSort are sent unchanged under their own key names.
        map.put("JobResumID", JobResumID);
        map.put("iStatus", iStatus);
        map.put("iSort", iSort);
        HttpRequest.getInstance().post(API.ChangeResumStatus, map, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only the dialog is closed here; the caller's onFinish is not called, so the
                // caller learns of completion only through onResponse.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

}
