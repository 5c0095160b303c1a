/*
 * Posts video records for the current user: one call saves a recorded video's URL against a person
 * and job, and the other requests one page of video info. Each call builds its parameters with the
 * user key and forwards the server result to the caller's listener.
 */
package com.cynora.yp.module.controller;

import android.content.Context;

import com.cynora.yp.bean.PagerParams;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.bean.UserInfo;
import com.cynora.yp.network.api.API;
import com.cynora.yp.network.api.HttpRequest;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.HttpConstants;

import java.util.HashMap;
import java.util.Map;

public class VideoController {
	private Context context;

	public VideoController(Context context) {
		this.context = context;
	}

	/**
	 * Sends the user key with the person id, job id and video URL. Only the RequestResult response
	 * is forwarded to the caller here.
	 */
	public void UpdateRecordVideo(int PersonId, int JobId,String VideoUrl,final ResponseListener responseListener) {
		UserInfo userInfo = YPApplication.getInstance().getUserInfo();
		Map<String, Object> params = new HashMap<>();
		params.put("userkey", userInfo.getUserKey());
		params.put("PersonId", PersonId);
		params.put("JobId", JobId);
		params.put("VideoUrl", VideoUrl);
		HttpRequest.getInstance().post(API.UpdateRecordVideo, params,
				new ResponseListener() {

					@Override
					public void onResponse(RequestResult result) {
						super.onResponse(result);
						
						responseListener.onResponse(result);
					}

				});
	}
	
	/**
	 * Requests one page of videos. For example, a pagerIndex of 3 is sent as the current page
	 * index with the fixed HttpConstants.PAGE_SIZE, wrapped in a PagerParams object under
	 * pagerParams. Both the response and the finish are forwarded.
	 */
	public void GetAllVideoInfo(int pagerIndex, final ResponseListener responseListener) {
		UserInfo userInfo = YPApplication.getInstance().getUserInfo();
		Map<String, Object> params = new HashMap<>();
		PagerParams pagerparams = new PagerParams();
		pagerparams.setCurrentPageIndex(pagerIndex);
		pagerparams.setPageSize(HttpConstants.PAGE_SIZE);
		params.put("userkey", userInfo.getUserKey());
		params.put("pagerParams", pagerparams);
		HttpRequest.getInstance().post(API.GetAllVideoInfo, params,
				new ResponseListener() {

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
