/*
 * Callback for an async result: success with the loaded object, or failure.
 */
package com.cynora.yp.module.base;

public interface OnDataCallBack {
    void onSuccess(Object obj);
    void onFail();
}
