package com.cynora.yp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cynora.common.ToastUtils;
import com.cynora.yp.bean.JobInfo;
import com.cynora.yp.bean.ObjectEvent;
import com.cynora.yp.bean.PersonInfo;
import com.cynora.yp.bean.RequestResult;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.controller.JobController;
import com.cynora.yp.module.im.ChatActivity;
import com.cynora.yp.module.im.RecentFragment;
import com.cynora.yp.network.api.ResponseListener;
import com.cynora.yp.network.constants.EventConstants;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import de.greenrobot.event.EventBus;

/**
 * 即时通讯：发送文字/自定义消息、未读数、打开聊天
 */
public class ChatUtil {

    private final static String TAG = "ChatUtil";

    /**
     * 自定义消息：ext为消息类型，data为内容（可为空），desc为离线推送提示
     */
    public static TIMCustomElem getCustomElem(String ext, String data, String desc) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setExt(ext.getBytes());
        elem.setData(data == null ? new byte[0] : data.getBytes());
        elem.setDesc(desc);
        return elem;
    }

    /**
     * 发送消息，成功后发出刷新最近联系人事件(12202)
     */
    public static void sendMessage(TIMConversationType type, String peer, TIMMessage msg,
                                   final TIMValueCallBack<TIMMessage> callBack) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(type, peer);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                if (callBack != null) callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage message) {
                ObjectEvent event = new ObjectEvent();
                event.setEventId(EventConstants.REFRESH_RECENT);
                event.setObject(message);
                EventBus.getDefault().post(event);
                if (callBack != null) callBack.onSuccess(message);
            }
        });
    }

    public static void sendVideoText(Context context, String ext, String teamTalkId) {
        sendVideoText(context, ext, teamTalkId, null);
    }

    /**
     * 给对方发送自定义消息（简历、面试邀约、红包、视频信令等）
     */
    public static void sendVideoText(Context context, String ext, String teamTalkId, String data) {
        if (TextUtils.isEmpty(teamTalkId)) return;
        TIMMessage msg = new TIMMessage();
        if (msg.addElement(getCustomElem(ext, data, getCustomDesc(ext))) != 0) {
            Log.d(TAG, "addElement failed");
            return;
        }
        sendMessage(TIMConversationType.C2C, teamTalkId, msg, null);
    }

    public static void sendTextMessage(Context context, String text, String teamTalkId) {
        if (TextUtils.isEmpty(teamTalkId) || TextUtils.isEmpty(text)) return;
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        if (msg.addElement(elem) != 0) {
            Log.d(TAG, "addElement failed");
            return;
        }
        sendMessage(TIMConversationType.C2C, teamTalkId, msg, null);
    }

    /**
     * 自定义消息的显示文字，与最近联系人列表一致
     */
    public static String getCustomDesc(String ext) {
        if (ext.equals("personResume")) {
            return "[推荐简历]";
        } else if (ext.equals("inviteInterview")) {
            return "[面试邀约]";
        } else if (ext.equals("acceptArrangement")) {
            return "[面试安排]";
        } else if (ext.equals("redBag")) {
            return "[云聘红包]";
        } else if (ext.equals("rewardJob")) {
            return "[悬赏职位]";
        }
        return "[视频呼叫]";
    }

    public static void setMessageRead(String teamTalkId) {
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, teamTalkId).setReadMessage();
    }

    public static long getUnReadNum(String teamTalkId) {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, teamTalkId).getUnreadMessageNum();
    }

    /**
     * 预约消息未读数
     */
    public static long getReserveNum() {
        return getUnReadNum(RecentFragment.MESSAGE_APPOINTMENT);
    }

    /**
     * 简历消息未读数
     */
    public static long getResumeNum() {
        return getUnReadNum(RecentFragment.MESSAGE_RESUME);
    }

    /**
     * 消息页未读总数（不含通知、预约、简历、加急）
     */
    public static long getPointStatic() {
        long count = 0;
        long cnt = TIMManager.getInstance().getConversationCount();
        for (long i = 0; i < cnt; ++i) {
            TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
            String peer = conversation.getPeer();
            if (conversation.getType() != TIMConversationType.C2C || peer.equals(RecentFragment.NOTICE_PERSON)
                    || peer.equals(RecentFragment.NOTICE_COMPANY) || peer.equals(RecentFragment.MESSAGE_APPOINTMENT)
                    || peer.equals(RecentFragment.MESSAGE_RESUME) || peer.equals(RecentFragment.MESSAGE_SUPIN)) {
                continue;
            }
            count += conversation.getUnreadMessageNum();
        }
        return count;
    }

    /**
     * 企业与求职者沟通：先取简历得到对方的聊天ID
     */
    public static void startChatForCompany(final Context context, final long personId, final long jobId) {
        new CommonController(context).InferResume(personId, jobId, true, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                PersonInfo info = result.isSuccess() ? new Gson().fromJson(result.getData(), PersonInfo.class) : null;
                if (info == null || info.getTeamTalkId() == null || info.getTeamTalkId() == 0) {
                    ToastUtils.show(context, "对方暂不能沟通");
                    return;
                }
                Intent intent = getChatIntent(context, info.getName(), info.getProfilePicture(), info.getTeamTalkId() + "", jobId);
                intent.putExtra("personId", personId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 求职者与企业沟通职位
     */
    public static void startChatForPerson(Context context, long companyId, long jobId) {
        startJobChat(context, jobId);
    }

    /**
     * 与悬赏职位的发布者沟通
     */
    public static void startRewardChat(Context context, long jobId) {
        startJobChat(context, jobId);
    }

    /**
     * 与推荐人沟通悬赏职位
     */
    public static void startRewardChat(Context context, long jobId, long teamTalkId, String name, String faceUrl) {
        Intent intent = getChatIntent(context, name, faceUrl, teamTalkId + "", jobId);
        intent.putExtra("type", true);
        context.startActivity(intent);
    }

    /**
     * 先取职位详情得到发布者的聊天ID
     */
    private static void startJobChat(final Context context, final long jobId) {
        new JobController(context).GetJobById(jobId, new ResponseListener() {
            @Override
            public void onResponse(RequestResult result) {
                super.onResponse(result);
                JobInfo info = result.isSuccess() ? new Gson().fromJson(result.getData(), JobInfo.class) : null;
                if (info == null || info.getTeamTalkId() == null || info.getTeamTalkId() == 0) {
                    ToastUtils.show(context, "对方暂不能沟通");
                    return;
                }
                String name = TextUtils.isEmpty(info.getName()) ? info.getCompanyName() : info.getName();
                context.startActivity(getChatIntent(context, name, info.getLogo(), info.getTeamTalkId() + "", jobId));
            }
        });
    }

    private static Intent getChatIntent(Context context, String name, String faceUrl, String teamTalkId, long jobId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("chatName", name);
        intent.putExtra("faceUrl", faceUrl);
        intent.putExtra("teamTalkId", teamTalkId);
        intent.putExtra("jobId", jobId);
        intent.putExtra("chatType", ChatActivity.CHATTYPE_C2C);
        return intent;
    }
}
