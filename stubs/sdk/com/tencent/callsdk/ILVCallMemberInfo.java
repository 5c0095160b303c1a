// Stand-in for Tencent call SDK's ILVCallMemberInfo.
package com.tencent.callsdk;

public class ILVCallMemberInfo {

    boolean join;
    boolean cameraEnable;
    boolean micEnable;

    public boolean isJoin() {
        return join;
    }

    public boolean isCameraEnable() {
        return cameraEnable;
    }

    public boolean isMicEnable() {
        return micEnable;
    }
}
