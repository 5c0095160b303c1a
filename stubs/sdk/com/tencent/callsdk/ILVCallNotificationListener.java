// Stand-in for Tencent call SDK's ILVCallNotificationListener.
package com.tencent.callsdk;

public interface ILVCallNotificationListener {

    void onRecvNotification(int callId, ILVCallNotification notification);
}
