package com.cynora.yp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynora.common.ToastUtils;
import com.cynora.yp.module.video.CallActivity;
import com.cynora.yp.network.app.YPApplication;

import java.util.ArrayList;

/**
 * 发起视频通话
 */
public class VideoChatUtil {

    /**
     * @param callType 通话类型（2为视频）
     * @param ids      被叫的聊天ID，多于一个时为多人通话
     */
    public static void makeCall(Context context, int callType, ArrayList<String> ids) {
        if (ids == null || ids.size() == 0) {
            ToastUtils.show(context, "请选择呼叫对象");
            return;
        }
        Intent intent = new Intent(context, CallActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("HostId", YPApplication.getInstance().getUserInfo().getTeamTalkId());
        intent.putExtra("CallType", callType);
        intent.putStringArrayListExtra("CallNumbers", ids);
        context.startActivity(intent);
    }
}
