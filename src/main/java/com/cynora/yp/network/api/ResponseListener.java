/*
 * Gives empty bodies for the IResponseListener callbacks, so a subclass overrides only what it
 * needs; UploadTask calls its onResponse and onErrorResponse overloads.
 */
package com.cynora.yp.network.api;

import com.cynora.yp.bean.RequestResult;

import org.json.JSONObject;

/**
 * Http请求回调接口实现
 *
 */
public class ResponseListener implements IResponseListener {
	@Override
	public void onResponse(JSONObject jsonObject) {

	}

	@Override
	public void onErrorResponse() {

	}

	@Override
	public void onResponse(Object object) {

	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onResponse(RequestResult result) {
	}

	@Override
	public void onSucceed() {
	}
}
