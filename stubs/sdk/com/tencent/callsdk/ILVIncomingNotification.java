// Stand-in for Tencent call SDK's ILVIncomingNotification.
package com.tencent.callsdk;

public class ILVIncomingNotification {

    private final String sponsorId;
    private final long timeStamp;

    ILVIncomingNotification(String sponsorId, long timeStamp) {
        this.sponsorId = sponsorId;
        this.timeStamp = timeStamp;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    /** Seconds since the epoch. */
    public long getTimeStamp() {
        return timeStamp;
    }
}
