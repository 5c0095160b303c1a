// Stand-in for Tencent call SDK's ILVCallOption.
package com.tencent.callsdk;

public class ILVCallOption {

    private final String hostId;
    private String callTips;
    private boolean autoFocus;
    private boolean degreeFix;
    ILVBCallMemberListener memberListener;
    int callType;

    public ILVCallOption(String hostId) {
        this.hostId = hostId;
    }

    public ILVCallOption callTips(String tips) {
        this.callTips = tips;
        return this;
    }

    public ILVCallOption autoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        return this;
    }

    public ILVCallOption degreeFix(boolean degreeFix) {
        this.degreeFix = degreeFix;
        return this;
    }

    public ILVCallOption setMemberListener(ILVBCallMemberListener listener) {
        this.memberListener = listener;
        return this;
    }

    public ILVCallOption setCallType(int callType) {
        this.callType = callType;
        return this;
    }
}
