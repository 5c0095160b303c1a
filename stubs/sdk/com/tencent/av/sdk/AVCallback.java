// Stand-in for Tencent AV SDK's AVCallback.
package com.tencent.av.sdk;

public interface AVCallback {

    void onComplete(int result, String message);
}
