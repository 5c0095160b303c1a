/*
 * Sends video-call invitations as custom instant messages, either to one user id or to every entry
 * of an employee list except the company's own id. Each send shows a progress dialog, builds one
 * TIMMessage, and stops early with the dialog dismissed if adding the element fails or the network
 * is down. Otherwise ChatUtil.sendMessage runs a callback that dismisses the dialog. When the text
 * is "receiveCalling", a success also opens CallGroupLoadActivity with a room id taken from the
 * sender's own id. The dialog and every toast or launch use the context the instance was built
 * with.
 */
package com.cynora.yp.module.company.ui.box;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.cynora.common.ToastUtils;
import com.cynora.yp.bean.Empolyer;
import com.cynora.yp.module.controller.CommonController;
import com.cynora.yp.module.im.util.CommonHelper;
import com.cynora.yp.module.video.AvActivity;
import com.cynora.yp.module.video.CallGroupLoadActivity;
import com.cynora.yp.module.widget.ProgressDialogCustom;
import com.cynora.yp.network.app.YPApplication;
import com.cynora.yp.network.constants.RecordConstants;
import com.cynora.yp.util.AppUtil;
import com.cynora.yp.util.ChatUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BoxUtil {

    private final static String TAG = "VideoChatUtil";

    /**
     * Shared instance kept by getInstance; it is static, so it holds its context until a call with
     * a different context replaces it.
     */
    private static BoxUtil instance = null;

    /**
     * Built in the constructor against mContext. Each send shows it first and dismisses it on
     * every exit path, whether a build failure, no network, or a send callback.
     */
    private ProgressDialogCustom progressDialog;

    /**
     * Returns one shared instance, rebuilt whenever a context other than the one it holds is
     * passed in.
     */
    public static BoxUtil getInstance(Context mContext) {
        // The test compares references, not equality. A call from a second Activity therefore
        // builds a fresh instance whose dialog belongs to that Activity, while repeat calls from
        // the same Activity reuse the old one.
        if (instance == null || instance.mContext != mContext) {
            instance = new BoxUtil(mContext);
        }

        return instance;
    }

    private Context mContext;

    public BoxUtil(Context context) {
        this.mContext = context;
        progressDialog = new ProgressDialogCustom(mContext);
    }

    /**
     * Invites one user: teamTalkId is the conversation peer, and dataTemp is the payload carried
     * only by "receiveCalling" invitations. videoText must not be null, because equals is called
     * on it.
     */
    public void sendVideoText(final String videoText, String teamTalkId,
                              String dataTemp) {
        if (progressDialog != null) {
            progressDialog.show("视频呼叫中...");
        }

        MobclickAgent.onEvent(mContext, "click_video_interview");

        // 只有在企业端才调用
        if (!AppUtil.isPersonal()) {
            CommonController.AppAnalyse(RecordConstants.COMPANY_START_VIDEO);
        }
        TIMMessage msg = new TIMMessage();
        // For any text other than "receiveCalling", null replaces dataTemp, so the payload is
        // dropped.
        TIMCustomElem elem = ChatUtil.getCustomElem(videoText, videoText.equals("receiveCalling") ? dataTemp : null, "视频等待中...");
        // A nonzero return from addElement means the element was rejected. The message is then
        // never sent, and only a debug log records it.
        if (msg.addElement(elem) != 0) {
            Log.d(TAG, "addElement failed");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else if (!CommonHelper.GetNetWorkStatus(mContext)) {
            Toast.makeText(mContext, "网络不可用，请检查网络设置!", Toast.LENGTH_LONG)
                    .show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else {
            ChatUtil.sendMessage(TIMConversationType.C2C, teamTalkId, msg, new TIMValueCallBack<TIMMessage>() {
                // 发送消息回调
                @Override
                public void onError(int code, String desc) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Log.e(TAG, "send message failed. code: " + code + " errmsg: "
                            + desc);
                    // Only invitations of the "receiveCalling" kind show a failure toast; other
                    // texts fail with just the log line.
                    if (videoText.equals("receiveCalling")) {
                        ToastUtils.show(mContext, "呼叫失败");
                    }
                }

                @Override
                public void onSuccess(TIMMessage message) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Log.e(TAG, "Send text Msg ok");
                    if (videoText.equals("receiveCalling")) {

                        // StartCallGroupActivity
                        Intent intent = new Intent(mContext,
                                CallGroupLoadActivity.class);
                        // The room id reuses the sender's own id from the user info, so
                        // Integer.parseInt requires that id to be a decimal string within int
                        // range.
                        String idStr = YPApplication.getInstance().getUserInfo()
                                .getTeamTalkId();
                        intent.putExtra("myID", idStr);
                        intent.putExtra("type", 0);
                        intent.putExtra("roomID", Integer.parseInt(idStr));
                        mContext.startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Group version: sends the same TIMMessage object to every list entry whose id differs from
     * the company's own. With an empty list, or one holding only the company's id, no message is
     * sent and no callback runs.
     */
    public void sendVideoText(final String videoText,
                              List<Empolyer> callEmpolyers, String dataTemp) {
        progressDialog.show("视频呼叫中...");

        TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = ChatUtil.getCustomElem(videoText, videoText.equals("receiveCalling") ? dataTemp : null, "视频等待中...");
        if (msg.addElement(elem) != 0) {
            Log.d(TAG, "addElement failed");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else if (!CommonHelper.GetNetWorkStatus(mContext)) {
            Toast.makeText(mContext, "网络不可用，请检查网络设置!", Toast.LENGTH_LONG)
                    .show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else {
            for (int i = 0; i < callEmpolyers.size(); i++) {
                long teamTalkID = callEmpolyers.get(i).getTeamtalkID();
                // The comparison is between longs. For example, a list holding ids 5, 7 and the
                // company's own 9 sends two messages, to 5 and 7.
                if (teamTalkID == YPApplication.getInstance()
                        .getCompanyInfo().getTeamTalkId()) {
                    continue;
                }
                // The numeric id is turned into the string peer id by concatenation, so 7 becomes
                // "7".
                ChatUtil.sendMessage(TIMConversationType.C2C, teamTalkID + "", msg, new TIMValueCallBack<TIMMessage>() {
                            // 发送消息回调
                            @Override
                            public void onError(int code, String desc) {
                                // Each recipient gets its own callback. The first one to return
                                // dismisses the dialog, and later calls find it already dismissed.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                Log.e(TAG, "send message failed. code: "
                                        + code + " errmsg: " + desc);
                                if (videoText.equals("receiveCalling")) {
                                    ToastUtils.show(mContext, "呼叫失败，请重试");
                                }
                            }

                            @Override
                            public void onSuccess(TIMMessage message) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }

                                Log.e(TAG, "Send text Msg ok");
                                if (videoText.equals("receiveCalling")) {

                                    // Every recipient's success reaches this point. The call
                                    // screen is opened only when both isTopActivity checks, given
                                    // the simple names of CallGroupLoadActivity and AvActivity,
                                    // return false.
                                    boolean isCallTop = CommonHelper
                                            .isTopActivity(
                                                    mContext,
                                                    CallGroupLoadActivity.class
                                                            .getSimpleName());
                                    boolean isAvTop = CommonHelper.isTopActivity(
                                            mContext,
                                            AvActivity.class.getSimpleName());

                                    if (!isCallTop && !isAvTop) {
                                        // StartCallGroupActivity
                                        Intent intent = new Intent(mContext,
                                                CallGroupLoadActivity.class);
                                        // Unlike the single-user version, the id comes from the
                                        // company info and is turned into a string by
                                        // concatenation before being parsed back for roomID.
                                        String idStr = YPApplication
                                                .getInstance().getCompanyInfo()
                                                .getTeamTalkId() + "";
                                        intent.putExtra("myID", idStr);
                                        intent.putExtra("type", 0);
                                        intent.putExtra("roomID",
                                                Integer.parseInt(idStr));
                                        mContext.startActivity(intent);

                                    }
                                }

                            }
                        });
            }

        }
    }
}
