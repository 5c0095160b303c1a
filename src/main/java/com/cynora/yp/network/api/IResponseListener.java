/*
 * Callbacks for a request's outcome: success, error and finish, plus onResponse overloads for a
 * parsed result, raw JSON or any object.
 */
package com.cynora.yp.network.api;

import com.cynora.yp.bean.RequestResult;

import org.json.JSONObject;

public interface IResponseListener {
	/**
	 * 请求成功
	 */
	public void onSucceed();
	/**
	 * 请求结束
	 */
	public void onFinish();
	/**
	 * 请求失败
	 */
	public void onErrorResponse();
	
	public void onResponse(RequestResult result);

	public void onResponse(JSONObject response);
	
	public void onResponse(Object object);
}
