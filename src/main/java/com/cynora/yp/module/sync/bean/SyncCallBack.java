/*
 * Result handlers that the HTTP tasks call from onPostExecute, passing a response or null.
 */
package com.cynora.yp.module.sync.bean;

public interface SyncCallBack {

    void onFinish(ResponseData responseData);

    void onSuccess(ResponseData responseData);

    void onFail(ResponseData responseData);

}
