/*
 * Empty implementation of SyncCallBack, letting anonymous subclasses override only the handlers
 * they need.
 */
package com.cynora.yp.module.sync.bean;

public class RequestCallBack implements SyncCallBack {

    @Override
    public void onFinish(ResponseData responseData) {

    }

    public void onSuccess(ResponseData responseData) {

    }

    public void onFail(ResponseData responseData) {

    }

}
