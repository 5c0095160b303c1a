/*
 * Static wrappers for account-binding, sync-parameter and upload endpoints that hold no state of
 * their own. Each call sends the current user's key with its request through the HttpRequest
 * singleton. Most forward onResponse and onFinish to the caller's listener. GetWinfromParameter_1
 * differs: it stores the returned data and reports only success, plus onFinish. The two upload
 * calls build their full URL from a head URL saved in preferences, so their target depends on that
 * saved value.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

import com.cynora.common.PreferencesUtils;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.module.sync.util.SharePrefUtils;
import com.cynora.yp.module.sync.util.TimeUtil;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;

import java.util.HashMap;
import java.util.Map;

public class BindController {
	/**
	 * The account, password and Id go into the map unchanged; nothing is validated here.
	 */
	public static void SaveUserEmail(String account,String password,int id,final ResponseListener responseListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		params.put("account", account);
		params.put("password", password);
		params.put("Id", id);
		HttpRequest.getInstance().post(API.SaveUserEmail, params, new ResponseListener() {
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
	
	public static void GetUserEmailList(final ResponseListener responseListener){
		UserInfo model = YPApplication.getInstance().getUserInfo();
		// This uses GET and passes the user key directly instead of a parameter map. Both
		// onResponse and onFinish are forwarded to the caller.
		HttpRequest.getInstance().get(API.GetUserEmailList, model.getUserKey(), new ResponseListener() {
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
	 * Sends only the user key and the Id to delete; the result is forwarded as-is.
	 */
	public static void DeleteUserEmail(int id,final ResponseListener responseListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		params.put("Id", id);
		HttpRequest.getInstance().post(API.DeleteUserEmail, params, new ResponseListener() {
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
	 * jobStatus is sent under the key jobStatu. publish is the current date-time from TimeUtil,
	 * and end comes from its overload called with 90.
	 */
	public static void winFromUploadJob(final Context context,String htmlStr,int SouceType,int jobStatus,String extID,final ResponseListener responseListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		params.put("SouceType", SouceType);
		params.put("strHtml", htmlStr);
		params.put("jobStatu", jobStatus);
		params.put("ExternalPositionID", extID);
		params.put("publish", TimeUtil.getDateTime());
		params.put("end", TimeUtil.getDateTime(90));
		
		// The endpoint path is appended to the head URL from SharePrefUtils for this context, so
		// the request target depends on what was saved there.
		String url = SharePrefUtils.getHeadUrl(context)+API.WinFromUploadJob_1.getUrl();
		HttpRequest.getInstance().post(url, params, new ResponseListener() {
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
	
	public static void AppUploadResume(final Context context,String htmlStr,String yunpinID,int type,final ResponseListener responseListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		params.put("strHtml", htmlStr);
		// The yunpinID argument is sent under the key JobID, and type under SouceType.
		params.put("JobID", yunpinID);
		params.put("SouceType", type);
		String url = SharePrefUtils.getHeadUrl(context)+API.AppUploadResume.getUrl();
		HttpRequest.getInstance().post(url, params, new ResponseListener() {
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
	
	public static void GetWinfromParameter_1(final Context context,final ResponseListener responseListener){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", YPApplication.getInstance().getUserInfo().getUserKey());
		HttpRequest.getInstance().post(API.GetWinfromParameter_1, params, new ResponseListener() {
			@Override
			public void onResponse(RequestResult result) {
				super.onResponse(result);
				// Only a successful result is kept: its data string is saved under sync_url before
				// onSucceed runs. On failure the caller gets no call from onResponse, only
				// onFinish.
				if(result.isSuccess()){
					PreferencesUtils.putString(context, "sync_url", result.getData());
					responseListener.onSucceed();
				}
			}
								
			@Override
			public void onFinish() {
				super.onFinish();
				responseListener.onFinish();
			}
		});
	}
}
