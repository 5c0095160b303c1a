package com.cynora.yp.bean;

/**
 * 视频通话信令，以IM自定义消息（ext为VideoType）收发；Flag为0是请求，1是应答
 */
public class VideoType {
    private String SendTID;
    private String ReceiveTID;
    private int Flag;
    private int VideoType;

    public String getSendTID() {
        return SendTID;
    }

    public void setSendTID(String sendTID) {
        SendTID = sendTID;
    }

    public String getReceiveTID() {
        return ReceiveTID;
    }

    public void setReceiveTID(String receiveTID) {
        ReceiveTID = receiveTID;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public void setVideoType(int videoType) {
        VideoType = videoType;
    }

    @Override
    public String toString() {
        return "VideoType{SendTID='" + SendTID + "', ReceiveTID='" + ReceiveTID + "', Flag=" + Flag
                + ", VideoType=" + VideoType + "}";
    }
}
