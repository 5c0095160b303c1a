/*
 * Gives empty bodies for the IResponseHandler callbacks, so a subclass can override only the
 * start, success, failure or finish steps.
 */
package com.cynora.yp.network.api;

import com.cynora.yp.bean.RequestResult;

/**
 * Http请求回调接口实现
 *
 */
public class SimpleResponseHandler implements IResponseHandler {
	@Override
	public void onFinish() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(RequestResult result) {
	}

	@Override
	public void onFailure(Throwable error) {
	}
}
