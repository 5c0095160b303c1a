/*
 * Wraps message and notice server calls. Each method reads the user key from the application-wide
 * user info, builds a parameter map, usually with a PagerParams page request, and posts it through
 * the shared HttpRequest instance. Every method forwards both onResponse and onFinish to the
 * caller's listener without inspecting the result, so checking for success is left to the caller.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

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

public class MessageController {

    private Context context;
    private ProgressDialogCustom progressDialog;

    public MessageController(Context context) {
        this.context = context;
        progressDialog = new ProgressDialogCustom(context);
    }

    /**
     * Fetches panel data for all of the given team-talk IDs in one request. The whole ID list goes
     * as a single string, and the page index is not set here.
     */
    public void GetMessageListPanelData(String strTeamTalkIds,final ResponseListener responseListener){
        PagerParams pagerParams = new PagerParams();
        //暂不考虑有超过1千个的情况
        pagerParams.setPageSize(1000);

        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("userkey", model.getUserKey());
        map.put("teamTalkIds", strTeamTalkIds);
        map.put("pagerParams", pagerParams);

        HttpRequest.getInstance().post(API.GetMessageListPanelData,map,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
            @Override
            public void onFinish(){
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 获取当前个人用户的统计信息
     */
    public void GetPersonMyStatistics(final ResponseListener responseListener){
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String,Object> map = new HashMap<String, Object>();
        // Sends only the user key; this request carries no paging.
        map.put("userkey", model.getUserKey());
        HttpRequest.getInstance().post(API.GetPersonMyStatistics,map,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
            @Override
            public void onFinish(){
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 获取消息列表
     * @param responseListener
     */
    public void GetListMesgInfo(int iPageIndex,final ResponseListener responseListener){
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String,Object> map = new HashMap<String, Object>();
        PagerParams pagerParams = new PagerParams();
        // The caller chooses the page index, while the page size is always the app-wide constant;
        // the two notice-list methods below follow the same pattern.
        pagerParams.setCurrentPageIndex(iPageIndex);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey", model.getUserKey());
        map.put("pagerParams", pagerParams);

        HttpRequest.getInstance().post(API.GetListMesgInfo,map,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
            @Override
            public void onFinish(){
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 获取企业通知列表
     * @param responseListener
     */
    public void CompanyOpreationNotice(int iPageIndex,int iType,final ResponseListener responseListener){
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String,Object> map = new HashMap<String, Object>();
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(iPageIndex);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey", model.getUserKey());
        map.put("pagerParams", pagerParams);
        // iType is passed through unchanged next to the paging request.
        map.put("iType", iType);
        HttpRequest.getInstance().post(API.CompanyOpreationNotice,map,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
            @Override
            public void onFinish(){
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

    /**
     * 获取个人的用户的通知列表
     * @param responseListener
     */
    public void PersonOpreationNotice(int iPageIndex,int iType,final ResponseListener responseListener){
        UserInfo model = YPApplication.getInstance().getUserInfo();
        Map<String,Object> map = new HashMap<String, Object>();
        PagerParams pagerParams = new PagerParams();
        pagerParams.setCurrentPageIndex(iPageIndex);
        pagerParams.setPageSize(HttpConstants.PAGE_SIZE);
        map.put("userkey", model.getUserKey());
        map.put("pagerParams", pagerParams);
        map.put("iType", iType);
        // Same request as CompanyOpreationNotice with the same parameters, posted to the
        // personal-user endpoint instead.
        HttpRequest.getInstance().post(API.PersonOpreationNotice,map,new ResponseListener(){
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                responseListener.onResponse(result);
            }
            @Override
            public void onFinish(){
                super.onFinish();
                responseListener.onFinish();
            }
        });
    }

}
