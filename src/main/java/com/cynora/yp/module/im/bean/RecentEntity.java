package com.cynora.yp.module.im.bean;

import com.tencent.TIMMessage;

/**
 * 会话列表的一项：会话对象（name）、最后一条消息和未读数
 */
public class RecentEntity {
    private String name;
    private TIMMessage message;
    private boolean isGroupMsg;
    private long count;
    private MessageUserInfo messageUserInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }

    public boolean getIsGroupMsg() {
        return isGroupMsg;
    }

    public void setIsGroupMsg(boolean isGroupMsg) {
        this.isGroupMsg = isGroupMsg;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public MessageUserInfo getMessageUserInfo() {
        return messageUserInfo;
    }

    public void setMessageUserInfo(MessageUserInfo messageUserInfo) {
        this.messageUserInfo = messageUserInfo;
    }
}
