/*
 * Implements the SDK completion callback and ignores the result it receives.
 */
package com.cynora.yp.module.video.callback;

import com.tencent.av.sdk.AVCallback;

public class AvCallBack implements AVCallback {

    @Override
    public void onComplete(int result, String message) {
    }
}
