/*
 * Callback delivering a single string value to its caller.
 */
package com.cynora.yp.util.callback;

public interface DateCallBack {

    void callback(String value);

}
