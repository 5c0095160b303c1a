// Stand-in for Tencent call SDK's ILVCallNotification.
package com.tencent.callsdk;

public class ILVCallNotification {

    private final int notifId;
    private final String sender;

    ILVCallNotification(int notifId, String sender) {
        this.notifId = notifId;
        this.sender = sender;
    }

    public int getNotifId() {
        return notifId;
    }

    public String getSender() {
        return sender;
    }
}
