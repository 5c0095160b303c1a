// Stand-in for Tencent call SDK's ILVBCallMemberListener.
package com.tencent.callsdk;

public interface ILVBCallMemberListener {

    void onCameraEvent(String id, boolean bEnable);

    void onMicEvent(String id, boolean bEnable);
}
