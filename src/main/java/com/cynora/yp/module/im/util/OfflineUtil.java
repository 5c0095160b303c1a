package com.cynora.yp.module.im.util;

import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

/**
 * 离线推送消息
 */
public class OfflineUtil {

    /**
     * 生成一条只带推送描述的自定义消息，对方离线时以desc提示
     */
    public static TIMMessage getOfflineSet(String desc) {
        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // ext、data为空，收到后按视频呼叫显示
        elem.setExt(new byte[0]);
        elem.setData(new byte[0]);
        elem.setDesc(desc);
        msg.addElement(elem);
        return msg;
    }
}
