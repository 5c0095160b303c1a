// Stand-in for Tencent IM SDK's TIMConversation: a handle (type, peer) on TIMManager's in-memory store.
package com.tencent;

import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(type, peer, message, callBack);
    }

    /** The newest count messages before lastMsg (or the newest ones if null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> messages = TIMManager.getInstance().messages(type, peer, count, lastMsg);
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(messages);
            }
        });
    }

    public long getUnreadMessageNum() {
        return TIMManager.getInstance().unread(type, peer);
    }

    public void setReadMessage() {
        TIMManager.getInstance().setRead(type, peer);
    }
}
